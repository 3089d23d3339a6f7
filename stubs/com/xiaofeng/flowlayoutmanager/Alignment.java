// Stand-in for com.xiaofeng.flowlayoutmanager (FlowLayoutManager library, not served): row alignment.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment { LEFT }
