/*
 * Extends ExpandableListView to work only with AnimatedExpandableListAdapter, which holds
 * per-group state in a SparseArray and a back-reference to the list. The WithAnimation methods use
 * the group's on-screen position to choose between two paths. One records expanded, animating and
 * childPosition for the group in that state; the other hands straight to the framework expand or
 * collapse call. setAdapter must run before either method, since both read the adapter field.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {
    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(final Context context) {
        super(context);
    }

    public AnimatedExpandableListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(final ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (!(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter.toString()
                    + " must implement AnimatedExpandableListAdapter");
        }
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        this.adapter.listView = this;
    }

    @SuppressLint("NewApi")
    public boolean expandGroupWithAnimation(final int groupPosition) {
        // This is the group's row index in the flattened list of headers and expanded children, or
        // -1 when it has none.
        int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));

        boolean groupWillBeLast =
                (groupPosition == adapter.getGroupCount() - 1);
        if (groupWillBeLast && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // From API 14 on, the framework animates this case itself.
            return super.expandGroup(groupPosition, true);
        }

        if (groupFlatPosition != -1) {
            // Subtracting the first visible row gives an index among the attached child views;
            // only in-range values are on screen.
            int child = groupFlatPosition - getFirstVisiblePosition();
            if (child >= 0 && child < getChildCount()) {
                View view = getChildAt(child);
                // A group row touching or past the list's bottom edge would expand out of sight.
                // So its flatPosition is reset to -1, and the plain framework expand runs without
                // marking the group as animating.
                if (view.getBottom() >= getBottom()) {
                    // We need to expand below - this requires a scroll.
                    adapter.getGroupMetadata(groupPosition).flatPosition = -1;
                    return super.expandGroup(groupPosition);
                }
            }
        }

        // Otherwise, lets expand in place
        GroupMetadata metadata = adapter.getGroupMetadata(groupPosition);
        metadata.expanded = true;
        metadata.childPosition = 0;
        metadata.animating = true;

        return super.expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(final int groupPosition) {
        int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        // A flat position of -1 skips both visibility checks and falls through to the in-place
        // collapse.
        if (groupFlatPosition != -1) {
            int child = groupFlatPosition - getFirstVisiblePosition();
            if (child >= 0 && child < getChildCount()) {
                View view = getChildAt(child);
                if (view.getBottom() >= getBottom()) {
                    // We need to collapse below - this requires a scroll.
                    return super.collapseGroup(groupPosition);
                }
            } else {
                // Not visible, let's skip animation.
                return super.collapseGroup(groupPosition);
            }
        }

        // Otherwise, lets collapse in place
        long expandablePosition = getExpandableListPosition(getFirstVisiblePosition());

        // NOTE that getPackedPositionChild returns -1 for groups.
        int firstChild = getPackedPositionChild(expandablePosition);
        int firstGroup = getPackedPositionGroup(expandablePosition);

        // childPosition is where the collapse starts. If the top visible row is child 3 of this
        // group, it is 3; a group header or another group's row at the top gives 0.
        int childPosition = (firstChild == -1 || firstGroup != groupPosition)
                ? 0
                : firstChild;
        GroupMetadata metadata = adapter.getGroupMetadata(groupPosition);
        metadata.expanded = false;
        metadata.childPosition = childPosition;
        metadata.animating = true;

        // The adapter draws no animation of its own, so the group collapses in place at once, as
        // expandGroupWithAnimation expands it.
        adapter.notifyDataSetChanged();

        return super.collapseGroup(groupPosition);
    }

    /**
     * Per-group state. flatPosition starts at -1, the same value the expand path writes back for a
     * group expanded below the visible area.
     */
    private static final class GroupMetadata {
        boolean expanded = false;
        boolean animating = false;
        int childPosition;
        int flatPosition = -1;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private AnimatedExpandableListView listView;
        private SparseArray<GroupMetadata> groupMetadata = new SparseArray<AnimatedExpandableListView.GroupMetadata>();

        /**
         * Creates a group's entry on first request, so lookups never return null. Entries are
         * keyed by group position, so when groups change they follow the position, not the group
         * data.
         */
        final GroupMetadata getGroupMetadata(int groupPosition) {
            GroupMetadata metadata = groupMetadata.get(groupPosition);
            if (metadata == null) {
                metadata = new GroupMetadata();
                groupMetadata.put(groupPosition, metadata);
            }

            return metadata;
        }
    }
}
