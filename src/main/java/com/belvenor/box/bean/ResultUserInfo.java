/*
 * Holds a user's account record: identity and profile fields, a status code with a block reason,
 * registration details, login-streak counters, check-in data, coin and item balances, a default
 * address id, timestamps, and daily coin counters with their limits. It is a plain mutable holder
 * with one getter/setter pair per field and no logic, so each value is exactly what was last set.
 * Boolean getters use the "is" prefix. Numbers default to 0, booleans to false and strings to null
 * until set.
 */
package com.belvenor.box.bean;

public class ResultUserInfo {

    /**
     * An int id that reads 0 until set.
     */
    private int id;
    private String mobile;
    /**
     * The status code and block_reason are stored side by side; nothing here ties a reason to a
     * particular status value.
     */
    private int status;
    private String block_reason;
    private String nickname;
    /**
     * Kept as a plain string; this class does not load or validate the icon.
     */
    private String icon_url;
    /**
     * Read through isJq_account_bind and false until set.
     */
    private boolean jq_account_bind;
    /**
     * The registration IP is stored as text with no parsing or format check.
     */
    private String reg_ip;
    private int reg_os_type;
    /**
     * The three login-day counters are independent ints. Nothing here keeps continue_login_days at
     * or below max_continue_login_days, or either of them at or below total_login_days.
     */
    private int total_login_days;
    private int continue_login_days;
    private int max_continue_login_days;
    /**
     * Like the other time fields, this is an unparsed string.
     */
    private String max_continue_login_time;
    private String last_checkin_time;
    /**
     * The weekly check-in count and today_checkin_status are separate fields. Setting one does not
     * update the other.
     */
    private int weekly_checkin_count;
    /**
     * coin_count and platform_coin_count are separate balances. Their setters accept any int,
     * including negative values.
     */
    private int coin_count;
    private int platform_coin_count;
    private int item_count;
    /**
     * Only an id is kept; the address itself is not part of this bean, and 0 means it was never
     * set.
     */
    private int default_address_id;
    private String created_at;
    private String updated_at;
    /**
     * The daily counters come in get/limit and cost/limit pairs, but this class does no arithmetic
     * on them. For example, with daily_coin_get 30 and daily_coin_limit 100, nothing here yields
     * the remaining 70 or rejects a value above the limit.
     */
    private int daily_coin_get;
    private int daily_coin_limit;
    private int daily_platform_coin_cost;
    private int daily_platform_coin_limit;
    /**
     * Read through isToday_checkin_status and false until set, so an unfilled record reads as not
     * checked in today.
     */
    private boolean today_checkin_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBlock_reason() {
        return block_reason;
    }

    public void setBlock_reason(String block_reason) {
        this.block_reason = block_reason;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isJq_account_bind() {
        return jq_account_bind;
    }

    public void setJq_account_bind(boolean jq_account_bind) {
        this.jq_account_bind = jq_account_bind;
    }

    public String getReg_ip() {
        return reg_ip;
    }

    public void setReg_ip(String reg_ip) {
        this.reg_ip = reg_ip;
    }

    public int getReg_os_type() {
        return reg_os_type;
    }

    public void setReg_os_type(int reg_os_type) {
        this.reg_os_type = reg_os_type;
    }

    public int getTotal_login_days() {
        return total_login_days;
    }

    public void setTotal_login_days(int total_login_days) {
        this.total_login_days = total_login_days;
    }

    public int getContinue_login_days() {
        return continue_login_days;
    }

    public void setContinue_login_days(int continue_login_days) {
        this.continue_login_days = continue_login_days;
    }

    public int getMax_continue_login_days() {
        return max_continue_login_days;
    }

    public void setMax_continue_login_days(int max_continue_login_days) {
        this.max_continue_login_days = max_continue_login_days;
    }

    public String getMax_continue_login_time() {
        return max_continue_login_time;
    }

    public void setMax_continue_login_time(String max_continue_login_time) {
        this.max_continue_login_time = max_continue_login_time;
    }

    public String getLast_checkin_time() {
        return last_checkin_time;
    }

    public void setLast_checkin_time(String last_checkin_time) {
        this.last_checkin_time = last_checkin_time;
    }

    public int getWeekly_checkin_count() {
        return weekly_checkin_count;
    }

    public void setWeekly_checkin_count(int weekly_checkin_count) {
        this.weekly_checkin_count = weekly_checkin_count;
    }

    public int getCoin_count() {
        return coin_count;
    }

    public void setCoin_count(int coin_count) {
        this.coin_count = coin_count;
    }

    public int getPlatform_coin_count() {
        return platform_coin_count;
    }

    public void setPlatform_coin_count(int platform_coin_count) {
        this.platform_coin_count = platform_coin_count;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getDefault_address_id() {
        return default_address_id;
    }

    public void setDefault_address_id(int default_address_id) {
        this.default_address_id = default_address_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getDaily_coin_get() {
        return daily_coin_get;
    }

    public void setDaily_coin_get(int daily_coin_get) {
        this.daily_coin_get = daily_coin_get;
    }

    public int getDaily_coin_limit() {
        return daily_coin_limit;
    }

    public void setDaily_coin_limit(int daily_coin_limit) {
        this.daily_coin_limit = daily_coin_limit;
    }

    public int getDaily_platform_coin_cost() {
        return daily_platform_coin_cost;
    }

    public void setDaily_platform_coin_cost(int daily_platform_coin_cost) {
        this.daily_platform_coin_cost = daily_platform_coin_cost;
    }

    public int getDaily_platform_coin_limit() {
        return daily_platform_coin_limit;
    }

    public void setDaily_platform_coin_limit(int daily_platform_coin_limit) {
        this.daily_platform_coin_limit = daily_platform_coin_limit;
    }

    public boolean isToday_checkin_status() {
        return today_checkin_status;
    }

    public void setToday_checkin_status(boolean today_checkin_status) {
        this.today_checkin_status = today_checkin_status;
    }

}
