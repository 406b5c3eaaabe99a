/*
 * Fills a feedback form from a SpendOfflineInitializeFeedback model: the texts of two buttons, the
 * text of a label and the hint of an input field. setFeedback, or setVariable with id 14, stores
 * the model, sets dirty bit 1 and requests a rebind. executeBindings clears the flags under the
 * lock and, if bit 1 or the full-invalidation bit 2 is set, reads four rows and writes their
 * texts. The rating bar and the plain view in slots 5 and 6 are mapped by id but get no bound
 * value.
 */
package com.galretix.beta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fashalot.R;
import com.galretix.beta.model.autoGeneratePojo.Row;
import com.galretix.beta.model.autoGeneratePojo.SpendOfflineInitializeFeedback;

public class SpendOfflineFeedbackBindingImpl extends FragmentRateExpBinding {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bit 1 is the feedback model and bit 2 a full invalidation; the constructor replaces -1 with
	 * 2.
	 */
	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;

	public SpendOfflineFeedbackBindingImpl(DataBindingComponent dataBindingComponent, View view) {
		// There are 7 slots and no included layouts.
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	@Override
	public void setFeedback(SpendOfflineInitializeFeedback feedback) {
		this.mFeedback = feedback;
		synchronized(this) {
			// The OR keeps a pending full invalidation, so a model set right after construction
			// leaves the flags at 3.
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The constructor calls this last, so the first pass writes all four values even with
			// no model set.
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	private SpendOfflineFeedbackBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 0, (Button)objects[4], (EditText)objects[2], (Button)objects[3], (RatingBar)objects[5], (TextView)objects[1], (View)objects[6]);
		this.rightButton.setTag((Object)null);
		this.input.setTag((Object)null);
		this.leftButton.setTag((Object)null);
		this.rootLayout = (RelativeLayout)objects[0];
		this.rootLayout.setTag((Object)null);
		this.label.setTag((Object)null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (14 == variableId) {
			setFeedback((SpendOfflineInitializeFeedback) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the super call passes 0), so only setFeedback and
		// invalidateAll cause a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long l;
		synchronized(this) {
			l = this.dirtyFlags;
			// Resetting under the lock means a setFeedback made during this pass sets a new bit
			// and requests another rebind.
			this.dirtyFlags = 0L;
		}

		SpendOfflineInitializeFeedback feedback = this.mFeedback;
		// 3 covers both bits, so either a new model (flags 1) or invalidateAll (flags 2) makes l2
		// nonzero.
		long l2 = l & 3L;
		String key_buttonRight = null;
		String key_placeholder;
		String key_label;
		String key_buttonLeft;
		if (l2 != 0L) {
			Row row_placeholder = null;
			Row row_buttonRight = null;
			Row row_label = null;
			Row row_buttonLeft = null;
			// A null model or row leaves its string null, and that null is still written to the
			// view.
			if (feedback != null) {
				row_placeholder = feedback.getPlaceholder();
				row_buttonRight = feedback.getButtonRight();
				row_label = feedback.getLabel();
				row_buttonLeft = feedback.getButtonLeft();
			}

			key_placeholder = null;
			if (row_placeholder != null) {
				key_placeholder = row_placeholder.getText();
			}

			if (row_buttonRight != null) {
				key_buttonRight = row_buttonRight.getText();
			}

			key_label = null;
			if (row_label != null) {
				key_label = row_label.getText();
			}

			key_buttonLeft = null;
			if (row_buttonLeft != null) {
				key_buttonLeft = row_buttonLeft.getText();
			}
		} else {
			key_buttonLeft = null;
			key_placeholder = null;
			key_label = null;
		}

		if (l2 != 0L) {
			// leftButton takes the buttonRight row's text and rightButton takes the buttonLeft
			// row's text. The placeholder row sets the input's hint, not its text.
			TextViewBindingAdapter.setText(this.leftButton, key_buttonRight);
			this.input.setHint(key_placeholder);
			TextViewBindingAdapter.setText(this.rightButton, key_buttonLeft);
			TextViewBindingAdapter.setText(this.label, key_label);
		}

	}

	static {
		// Slots 1 to 4 hold the views whose tags the constructor clears, so only the rating bar
		// and the plain view are looked up by id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ratingBar, 5);
		sViewsWithIds.put(R.id.view, 6);
	}
}
