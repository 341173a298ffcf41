/*
 * Names one selectable search type by a display name and a url, and can be serialized.
 */
package com.renvivik.mobile.db.engine;

import java.io.Serializable;

import app.model.list.BaseMode;

public class SearchTypeBean extends BaseMode implements Serializable {
    public String name;
    public String url;

    public SearchTypeBean() {

    }

    public SearchTypeBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchTypeBean that = (SearchTypeBean) o;
        // Both fields of this object must be non-null here, because equals is called on them
        // directly.
        return name.equals(that.name) &&
                url.equals(that.url);
    }


}
