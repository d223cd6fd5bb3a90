// Stand-in for intrusoft's sectioned RecyclerView Section: a section with its child items.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {

    List<C> getChildItems();
}
