// Stand-in for com.ctetin.expandabletextviewlibrary.app.StatusType (library ExpandableTextView, not served):
// whether an ExpandableTextView shows all its text or only its first lines.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
