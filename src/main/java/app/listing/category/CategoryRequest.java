/*
 * Shared holder of the current category target and language, read by CategoryCallback when a reply
 * arrives.
 */
package app.listing.category;

import app.listing.CategoryListener;

public class CategoryRequest {

    public static CategoryRequest instance;

    public CategoryListener fragment;
    public String languageId;

}
