/*
 * Maps sixteen views and binds only a title string, which it forwards to the toolbar binding
 * included in slot 1 under the root container. setTitle, or setVariable with id 35, stores the
 * string, sets a dirty bit and requests a rebind. executeBindings clears the bits and, when the
 * title bit or the full-invalidation bit is set, passes the title to the toolbar and then runs the
 * toolbar's own bindings. The other views are only handed to the superclass, with no bound values.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fashalot.R;
import com.galretix.beta.custom.PinEntryView;

import me.grantland.widget.AutofitTextView;

public class OtpVerificationBinding2 extends FragmentBrandOtpLayoutBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bit 2 marks a new title and bit 4 a full invalidation; -1 is replaced by 4 in the
	 * constructor.
	 */
	private long dirtyFlags = -1L;

	public OtpVerificationBinding2(DataBindingComponent dataBindingComponent, View view) {
		// The 16 slots hold the container at 0, the toolbar binding at 1, and views 2 to 15 found
		// through sViewsWithIds.
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
	}

	@Override
	public void setTitle(String title) {
		this.title = title;

		synchronized(this) {
			this.dirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(35);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		// Pending work in the toolbar also counts as pending for this binding.
		if (this.toolbar.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value is assigned rather than ORed, which drops a pending title bit, but the 6
			// mask in executeBindings treats both bits the same.
			this.dirtyFlags = 4L;
		}

		// The toolbar must be invalidated here too, because this binding only sets its title and
		// otherwise leaves its views to the toolbar's own pass.
		this.toolbar.invalidateAll();
		this.requestRebind();
	}

	private OtpVerificationBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 1, (ImageView)objects[6], (RelativeLayout)objects[0], (ToolbarBinding)objects[1], (LinearLayout)objects[5], (ImageView)objects[3], (RelativeLayout)objects[8], (AutofitTextView)objects[11], (PinEntryView)objects[10], (ProgressBar)objects[14], (TextView)objects[13], (ShimmerFrameLayout)objects[15], (TextView)objects[4], (TextView)objects[12], (TextSwitcher)objects[7], (LinearLayout)objects[2], (TextView)objects[9]);
		// Only the root container's tag is cleared here, since the remaining views were mapped by
		// id.
		this.container.setTag((Object)null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (35 == variableId) {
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

		String title = this.title;
		// 6 is title bit 2 plus full-invalidation bit 4, so both setTitle and invalidateAll push
		// the title, which is null until setTitle is called.
		if ((l & 6L) != 0L) {
			this.toolbar.setTitle(title);
		}

		// Runs even when nothing here changed, so changes on the toolbar's side are still applied.
		executeBindingsOn(this.toolbar);
	}

	static {
		sIncludes = new IncludedLayouts(16);
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.top_layout, 2);
		sViewsWithIds.put(R.id.logo, 3);
		sViewsWithIds.put(R.id.text_sub_title1, 4);
		sViewsWithIds.put(R.id.loader, 5);
		sViewsWithIds.put(R.id.image_icon, 6);
		sViewsWithIds.put(R.id.textswitcher, 7);
		sViewsWithIds.put(R.id.otp_layout, 8);
		sViewsWithIds.put(R.id.top_text, 9);
		sViewsWithIds.put(R.id.pin_entry_digit, 10);
		sViewsWithIds.put(R.id.otp_text_error, 11);
		sViewsWithIds.put(R.id.text_timer, 12);
		sViewsWithIds.put(R.id.resendOtp, 13);
		sViewsWithIds.put(R.id.progressbar, 14);
		sViewsWithIds.put(R.id.shimmer_view_container, 15);
	}
}
