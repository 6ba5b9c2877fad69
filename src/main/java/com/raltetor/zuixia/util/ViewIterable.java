/*
 * Walks a view tree in depth-first pre-order, starting with the given group itself. Each iterator
 * owns a LinkedList used as a stack. next removes the head and, if the head is a group, pushes
 * that group's children onto the front. Children are read only when their parent is returned, so
 * changes to the tree during the walk affect what comes later. On an empty list, remove(0) throws
 * IndexOutOfBoundsException.
 */
package com.raltetor.zuixia.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Iterator of the children of viewGroup
 */
public final class ViewIterable implements Iterable<View> {

    public final ViewGroup viewGroup;

    public ViewIterable(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public static ViewIterable create(ViewGroup viewGroup) {
        return new ViewIterable(viewGroup);
    }

    @Override
    public Iterator<View> iterator() {
        final List<View> queue = new LinkedList<>();
        queue.add(viewGroup);

        return new Iterator<View>() {
            @Override
            public View next() {
                final View view = queue.remove(0);
                final ViewGroup viewGroup;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                    // Children are pushed last to first, so they come out in order. For children
                    // A, B and C, C goes in first, then B, then A, which leaves A, B, C at the
                    // head.
                    for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                        queue.add(0, viewGroup.getChildAt(i));
                    }
                }
                return view;
            }

            @Override
            public boolean hasNext() {
                return queue.size() > 0;
            }
        };
    }
}
