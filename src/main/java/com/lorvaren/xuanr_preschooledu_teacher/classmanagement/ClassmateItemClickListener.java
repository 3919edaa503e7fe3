/*
 * Toggles one classmate's mark when a cell is tapped. It first shows the classmate's name, entry 2
 * in pendingList, as a short toast. It then flips the check box and check mark view found inside
 * the tapped cell and writes the new value into the activity's signFlags and selectFlags at the
 * classmate's index. A listener is made per cell with that cell's index, and the cell id decides
 * which numbered check views are looked up.
 */
package com.lorvaren.xuanr_preschooledu_teacher.classmanagement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_teacher.R;

import java.util.List;

class ClassmateItemClickListener implements View.OnClickListener {
    final Class_classmate_qiandao activity;
    /**
     * Index into pendingList, signFlags and selectFlags; both flag lists need an entry there, or
     * List.set throws IndexOutOfBoundsException.
     */
    private int position;

    public ClassmateItemClickListener(Class_classmate_qiandao activity,
                                      int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                Toast.makeText(
                        this.activity,
                        (CharSequence) ((List) this.activity.pendingList
                                .get(this.position)).get(2), Toast.LENGTH_SHORT).show();
                CheckBox checkBox1 = (CheckBox) view
                        .findViewById(R.id.CheckBox1);
                View checkMark1 = view.findViewById(R.id.view1);
                // The check mark view's visibility is the toggle state, not the check box: GONE
                // means unmarked, so the tap marks it, and any other visibility unmarks it.
                if (checkMark1.getVisibility() == View.GONE) {
                    checkMark1.setVisibility(View.VISIBLE);
                    checkBox1.setChecked(true);
                    // Both flag lists take the same value; ClassmateGridAdapter reads selectFlags
                    // to redraw this mark when the row is bound again.
                    this.activity.signFlags.set(this.position, true);
                    this.activity.selectFlags.set(this.position, true);
                } else {
                    checkMark1.setVisibility(View.GONE);
                    checkBox1.setChecked(false);
                    this.activity.signFlags.set(this.position, false);
                    this.activity.selectFlags.set(this.position, false);
                }
                break;
            // Same steps as above, using the second cell's check views.
            case R.id.layout2:
                Toast.makeText(
                        this.activity,
                        (CharSequence) ((List) this.activity.pendingList
                                .get(this.position)).get(2), Toast.LENGTH_SHORT).show();
                CheckBox checkBox2 = (CheckBox) view
                        .findViewById(R.id.CheckBox2);
                View checkMark2 = view
                        .findViewById(R.id.view2);
                if (checkMark2.getVisibility() == View.GONE) {
                    checkMark2.setVisibility(View.VISIBLE);
                    checkBox2.setChecked(true);
                    this.activity.signFlags.set(this.position, true);
                    this.activity.selectFlags.set(this.position, true);
                } else {
                    checkMark2.setVisibility(View.GONE);
                    checkBox2.setChecked(false);
                    this.activity.signFlags.set(this.position, false);
                    this.activity.selectFlags.set(this.position, false);
                }
                break;
            // Same steps again, for the third cell's check views.
            case R.id.layout3:
                Toast.makeText(
                        this.activity,
                        (CharSequence) ((List) this.activity.pendingList
                                .get(this.position)).get(2), Toast.LENGTH_SHORT).show();
                CheckBox checkBox3 = (CheckBox) view
                        .findViewById(R.id.CheckBox3);
                View checkMark3 = view
                        .findViewById(R.id.view3);
                if (checkMark3.getVisibility() == View.GONE) {
                    checkMark3.setVisibility(View.VISIBLE);
                    checkBox3.setChecked(true);
                    this.activity.signFlags.set(this.position,true);
                    this.activity.selectFlags.set(this.position, true);
                } else {
                    checkMark3.setVisibility(View.GONE);
                    checkBox3.setChecked(false);
                    this.activity.signFlags.set(this.position, false);
                    this.activity.selectFlags.set(this.position, false);
                }
                break;
        }
    }
}
