package com.raltetor.zuixia.model.good;

/**
 * Asks for the goods of one category; categoryName "all" means every child of the parent.
 */
public class CategoryListGoodReq {
    public String parentCategoryName;
    public String categoryName;

    /**
     * Both names start null. Set the parent, and either a child name or "all", before sending.
     */
    public CategoryListGoodReq() {
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
