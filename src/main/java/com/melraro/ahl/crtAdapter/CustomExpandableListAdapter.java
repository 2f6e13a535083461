/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings, using the platform's simple one-line item layouts. Every lookup goes through the title
 * list first, so the group at position p shows titles[p] and its children are map.get(titles[p]).
 */
package com.melraro.ahl.crtAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Side-menu adapter: the groups are the titles, the children of a group are the strings the map
 * holds under its title. A null child list means the group has no children.
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private List<String> mExpandableListTitle;
    private Map<String, List<String>> mExpandableListDetail;
    private LayoutInflater mLayoutInflater;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       Map<String, List<String>> expandableListDetail) {
        mExpandableListTitle = expandableListTitle;
        mExpandableListDetail = expandableListDetail;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when the map has no entry for the title; getChildrenCount turns that into zero.
     */
    private List<String> children(int listPosition) {
        return mExpandableListDetail.get(mExpandableListTitle.get(listPosition));
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // The list only asks for children below getChildrenCount, so a group with a null list
        // never reaches here.
        return children(listPosition).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are positions within the group, so they repeat across groups; hasStableIds
        // returning false tells the list not to rely on them.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; a new one is inflated without
        // attaching it to the parent.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(android.R.id.text1);
        expandedListTextView.setText((String) getChild(listPosition, expandedListPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        List<String> children = children(listPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return mExpandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return mExpandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // The group id is the position, which changes if titles are reordered.
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(android.R.id.text1);
        listTitleTextView.setText((String) getGroup(listPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row accepts taps.
        return true;
    }
}
