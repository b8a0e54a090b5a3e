/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"categories": [Category...]} */
package com.ximalaya.ting.android.opensdk.model.category;

import java.util.List;

public class CategoryList {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
