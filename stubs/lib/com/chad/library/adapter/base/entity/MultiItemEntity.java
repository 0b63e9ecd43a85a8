// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (library BaseRecyclerViewAdapterHelper 2.x, not served):
// an item that tells BaseMultiItemQuickAdapter its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
