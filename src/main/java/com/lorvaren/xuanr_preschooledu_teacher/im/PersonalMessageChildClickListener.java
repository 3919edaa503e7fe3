/*
 * Handles child clicks in the fragment's expandable list. Each click opens IMMessageActivity and
 * shows a long toast with the child position.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

class PersonalMessageChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final PersonalMessageFragment fragment;

  PersonalMessageChildClickListener(PersonalMessageFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), IMMessageActivity.class));
    Toast.makeText(this.fragment.getActivity(), "子条目被单击" + childPosition, Toast.LENGTH_LONG).show();
    // Returning true marks the click as handled. Group position and id are ignored, so every child
    // opens the same activity.
    return true;
  }
}
