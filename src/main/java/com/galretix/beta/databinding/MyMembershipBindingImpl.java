/*
 * Binds a MyMembershipPage and a title string into a layout that includes a toolbar binding in
 * slot 6. setPage and setTitle each set their own dirty bit and request a rebind. executeBindings
 * writes the two button texts when the page bit or the full-invalidation bit is set, and writes
 * the toolbar title when the title bit or that same bit is set. The included toolbar is
 * invalidated, checked for pending work and executed together with this binding, so this binding
 * drives the toolbar's updates.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.MyMembershipPage;
import com.galretix.beta.model.autoGeneratePojo.Row;

public class MyMembershipBindingImpl extends FragmentMyMembershipCardsBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final LinearLayout emptyLayout;
	/**
	 * Bit 2 is the page, bit 4 the title and bit 8 a full invalidation; -1 is replaced by 8 in the
	 * constructor.
	 */
	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;
	private final TextView subtitleText;

	public MyMembershipBindingImpl(DataBindingComponent dataBindingComponent, View view) {
		// There are 10 slots, and sIncludes places the toolbar binding in slot 6 under the layout
		// in slot 1.
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
	}

	@Override
	public void setPage(MyMembershipPage page) {
		this.mPage = page;
		synchronized(this) {
			this.dirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		// Pending work in the included toolbar also counts as pending here.
		if (this.toolbar.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 8 is part of both masks used in executeBindings (10 and 12), so every view is
			// written on the next pass.
			this.dirtyFlags = 8L;
		}

		// The toolbar is invalidated as well, so its own views are refreshed along with this
		// layout's.
		this.toolbar.invalidateAll();
		this.requestRebind();
	}

	private MyMembershipBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 1, (Button)objects[3], (RecyclerView)objects[9], (View)objects[5], (ToolbarBinding)objects[6], (LinearLayout)objects[7], (ShimmerFrameLayout)objects[8], (SwipeRefreshLayout)objects[0]);
		this.button.setTag((Object)null);
		this.rootLayout = (RelativeLayout)objects[1];
		this.rootLayout.setTag((Object)null);
		this.subtitleText = (TextView)objects[2];
		this.subtitleText.setTag((Object)null);
		this.emptyLayout = (LinearLayout)objects[4];
		this.emptyLayout.setTag((Object)null);
		this.pullLayout.setTag((Object)null);
		// Clearing the tags above and setting the root tag happen before invalidateAll, so the
		// views are ready when the first rebind is requested.
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public void setTitle(String title) {
		this.mTitle = title;
		synchronized(this) {
			this.dirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(35);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (20 == variableId) {
			setPage((MyMembershipPage) variable);
		} else if (35 == variableId) {
			setTitle((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long l;
		synchronized(this) {
			l = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		MyMembershipPage page = this.mPage;
		String s = this.mTitle;
		String key_button1 = null;
		String key_button2;
		// 10 is page bit 2 plus full-invalidation bit 8, and 12 below is title bit 4 plus bit 8. A
		// setTitle alone (flags 4) gives 4 & 10 = 0 and 4 & 12 = 4, so only the toolbar title is
		// written.
		long l2 = l & 10L;
		if (l2 != 0L) {
			Row row_button = null;
			Row row_button_1 = null;
			// A null page or row leaves its text null, and that null is still written to the view.
			if (page != null) {
				row_button = page.getButton1();
				row_button_1 = page.getButton();
			}

			if (row_button != null) {
				key_button1 = row_button.getText();
			}

			key_button2 = null;
			if (row_button_1 != null) {
				key_button2 = row_button_1.getText();
			}

			// The swap leaves key_button1 holding getButton()'s text and key_button2 holding
			// getButton1()'s, so button shows getButton() and subtitleText shows getButton1().
			String s2 = key_button1;
			key_button1 = key_button2;
			key_button2 = s2;
		} else {
			key_button2 = null;
		}

		long l3 = l & 12L;
		if (l2 != 0L) {
			TextViewBindingAdapter.setText(this.button, key_button1);
			TextViewBindingAdapter.setText(this.subtitleText, key_button2);
		}

		if (l3 != 0L) {
			this.toolbar.setTitle(s);
		}

		// Runs on every pass, so the toolbar applies the title set just above along with any of
		// its own pending changes.
		executeBindingsOn(this.toolbar);
	}

	static {
		sIncludes = new IncludedLayouts(10);
		sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.empty_layout, 5);
		sViewsWithIds.put(R.id.pullLayout, 7);
		sViewsWithIds.put(R.id.shimmer_view_container, 8);
		sViewsWithIds.put(R.id.card_list, 9);
	}
}
