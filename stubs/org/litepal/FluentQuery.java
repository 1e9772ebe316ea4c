// Stand-in for LitePal's FluentQuery: finds stored rows of a model class.
package org.litepal;

import org.litepal.crud.LitePalSupport;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> T findFirst(Class<T> modelClass) {
        return LitePalSupport.findFirst(modelClass, conditions);
    }
}
