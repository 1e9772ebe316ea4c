package com.belvenor.box.bean;

import java.util.List;

/**
 * data holds three lists: exclusive, privilege, exquisite.
 */
public class ResultGiftSearch extends ResultContent<List<List<ResultGift.DataBean>>> {
}
