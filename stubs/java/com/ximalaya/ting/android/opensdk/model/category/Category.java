/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"id": 1, "category_name": "..."} */
package com.ximalaya.ting.android.opensdk.model.category;

public class Category {

    private long id;
    private String categoryName;

    public long getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
