/*
 * Shows a dialog as a fragment and builds its content from a serializable dialog bean, choosing
 * the layout by the bean's runtime type. onCreate reads the bean, onCreateView inflates the shell
 * and wires the close icon, and onViewCreated styles the middle container and adds the view made
 * by one of the static builders in DialogViewBuilder. Those builders fill the optional texts and
 * add a grid of buttons or a list of card choices. Every click writes its result into the same
 * bean and passes the whole bean to one ButtonActionListener. That listener comes from newInstance
 * or, failing that, from the host context. Dismissal removes the fragment by the tag the bean
 * carries.
 */
package com.norlanix.brivevex.mbanking2.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHSoftKeyBoard;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.CardUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PlafonChangeUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.UploadDocumentUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.util.ArrayList;

public class BaseDialogFragment extends Fragment {

	/**
	 * Set directly by newInstance rather than through the bundle, so a framework-recreated
	 * instance starts with null here and onAttach must supply it from the host; onDetach clears it
	 * again.
	 */
	private ButtonActionListener actionListener;
	/**
	 * Serves as both input and output: it describes what to draw, and the click handlers store the
	 * chosen action id, or the card selection, in it before handing it to the listener.
	 */
	private UIDialogBeanBase dialogBean;
	/**
	 * Found in onCreateView; onViewCreated relies on it already being set when it restyles this
	 * container and adds the built content into it.
	 */
	private LinearLayout llContentScrollView;

	/**
	 * The bean goes into the arguments under "key_dialog" so onCreate can read it again after
	 * recreation, while the listener lives only in this instance's field.
	 */
	public static BaseDialogFragment newInstance(UIDialogBeanBase dialogBean, ButtonActionListener actionListener) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("key_dialog", dialogBean);
		BaseDialogFragment baseDialogFragment = new BaseDialogFragment();
		baseDialogFragment.actionListener = actionListener;
		baseDialogFragment.setArguments(mBundle);
		return baseDialogFragment;
	}

	/**
	 * Also stores the bean under the same key as the arguments; onCreate reads it from here only
	 * when there are no arguments.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("key_dialog", dialogBean);
	}

	/**
	 * Arguments take precedence over saved state; the else branch expects a non-null
	 * savedInstanceState holding "key_dialog".
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.dialogBean = (UIDialogBeanBase) getArguments().getSerializable("key_dialog");
		} else {
			this.dialogBean = (UIDialogBeanBase) savedInstanceState.getSerializable("key_dialog");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_base, container, false);
		ImageView ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
		llContentScrollView = (LinearLayout) view.findViewById(R.id.llMiddleContainer);
		// The close icon appears only when the bean asks for it. With a cross action it reports
		// "_exit" through the listener and leaves closing to the listener; otherwise it removes
		// this fragment itself.
		if (dialogBean.hasCrossBtn()) {
			ivCancel.setVisibility(View.VISIBLE);
			ivCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogBean.hasCrossAction()) {
						dialogBean.setActionId("_exit");
						actionListener.onActionClickListener(dialogBean);
					} else {
						dismissDialog();
					}
				}
			});
		} else {
			ivCancel.setVisibility(View.GONE);
			ivCancel.setOnClickListener(null);
		}
		return view;
	}

	/**
	 * The first matching instanceof branch wins, so a bean that matches several types gets the
	 * earliest branch's view. A bean of none of these types leaves the container empty and
	 * unstyled. Only the plafon-change type uses its own background; the other five share the
	 * standard one.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if (dialogBean instanceof NormalUiDialogBean) {
			DialogViewBuilder.applyDialogBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createNormalView(getActivity(), (NormalUiDialogBean) dialogBean, actionListener));
		} else if(dialogBean instanceof InputUiDialogBean) {
			DialogViewBuilder.applyDialogBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createInputView(getActivity(), (InputUiDialogBean) dialogBean, actionListener));
		} else if (dialogBean instanceof CardUiDialogBean) {
			DialogViewBuilder.applyDialogBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createCardView(getActivity(), (CardUiDialogBean) dialogBean, actionListener));
		} else if (dialogBean instanceof PicTypeUiDialogBean) {
			DialogViewBuilder.applyDialogBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createPicTypeView(getActivity(), (PicTypeUiDialogBean) dialogBean, actionListener));
		} else if (dialogBean instanceof PlafonChangeUiDialogBean) {
			DialogViewBuilder.applyPlafonChangeBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createPlafonChangeView(getActivity(), (PlafonChangeUiDialogBean) dialogBean, actionListener));
		} else if(dialogBean instanceof UploadDocumentUiDialogBean) {
			DialogViewBuilder.applyDialogBackground(getContext(), llContentScrollView);
			llContentScrollView.addView(DialogViewBuilder.createUploadDocumentView(getActivity(), (UploadDocumentUiDialogBean) dialogBean, actionListener));
		}
	}

	/**
	 * Looks the fragment up by the bean's tag in the activity's support fragment manager, so this
	 * works only if the fragment was added under that same tag; when nothing matches it does
	 * nothing. The commit is asynchronous, so the fragment is gone only after the transaction
	 * runs.
	 */
	public void dismissDialog() {
		Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(dialogBean.getTag());
		if (prev != null) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(prev).commit();
		}
	}

	/**
	 * Runs only when newInstance did not supply a listener; the host context must then implement
	 * ButtonActionListener, or attaching fails with a RuntimeException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (actionListener == null) {
			if(context instanceof ButtonActionListener){
				actionListener = (ButtonActionListener) context;
			} else {
				throw new RuntimeException(context.toString() + " must implement OnShareDialogFragmentCallback");
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		actionListener = null;
	}

	/**
	 * Stateless helpers: each builder inflates a layout with no parent, fills it from the bean and
	 * returns the root for the caller to add into the dialog's container.
	 */
	public static class DialogViewBuilder {

		/**
		 * Builds an icon, a title, a text and a single input, plus buttons. The button tagged "key
		 * action continue" is switched on or off to match whether the input holds text, and the
		 * bean's input string follows every edit.
		 */
		public static View createInputView(final Context context, final InputUiDialogBean dialogInputBean, final ButtonActionListener actionListener) {
			final View inputView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_input_base, null);
			ImageView ivIcon = (ImageView) inputView.findViewById(R.id.ivIcon);
			GreatMBTextView gtvTitle = (GreatMBTextView) inputView.findViewById(R.id.gtvTitle);
			GreatMBTextView gtvContent = (GreatMBTextView) inputView.findViewById(R.id.gtvContent);
			GreatMBInputLayout gilInput = (GreatMBInputLayout) inputView.findViewById(R.id.gitInput);
			GreatMBTextView gtvError = (GreatMBTextView) inputView.findViewById(R.id.gtvError);
			final LinearLayout llButtonContainer = (LinearLayout) inputView.findViewById(R.id.llButtonContainer);

			// A resource id of -1 means no icon.
			if (dialogInputBean.getResId() == -1) {
				ivIcon.setVisibility(View.GONE);
			} else {
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageResource(dialogInputBean.getResId());
			}

			if (TextUtils.isEmpty(dialogInputBean.getTitle())) {
				gtvTitle.setVisibility(View.GONE);
			} else {
				gtvTitle.setVisibility(View.VISIBLE);
				gtvTitle.setText(dialogInputBean.getTitle());
			}

			// Visibility depends on the content alone, but the shown text is the subtitle, a
			// newline, then the content.
			if (TextUtils.isEmpty(dialogInputBean.getContent())) {
				gtvContent.setVisibility(View.GONE);
			} else {
				gtvContent.setVisibility(View.VISIBLE);
				gtvContent.setText(dialogInputBean.getSubTitle() + "\n" + dialogInputBean.getContent());
			}

			if (!TextUtils.isEmpty(dialogInputBean.getInputTitle())) {
				gilInput.setHeaderText(dialogInputBean.getInputTitle());
			}

			if (!TextUtils.isEmpty(dialogInputBean.getInputHint())) {
				gilInput.getContentInput().setHint(dialogInputBean.getInputHint());
			}

			if (!TextUtils.isEmpty(dialogInputBean.getInputString())) {
				gilInput.getContentInput().setText(dialogInputBean.getInputString());
			}

			// Set max characters length = 100
			gilInput.getContentInput().setMaxLength(100);

			// Amount mode: when the keyboard hides and the reported view is this input, focus is
			// cleared; the amount helper then pushes each formatted amount into the bean.
			if (dialogInputBean.isSyariahZakatAmountTextWatcherListener()) {
				SHSoftKeyBoard.setKeyboardListener((Activity) context, new SHSoftKeyBoard.OnKeyboardVisibilityListener() {
					@Override
					public void onVisibilityChanged(boolean visible, View activityRoot) {
						if (activityRoot == gilInput.getContentInput()) {
							if (!visible) {
								gilInput.getContentInput().clearFocus();
							}
						}
					}
				});

				// Formats the input as an amount with two decimals.
				SHAmountTextChangeListener.get2DecimalCustomLimitListener(gilInput.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
					@Override
					public void onAmountChanged(String amount) {
						dialogInputBean.setInputString(amount);
						SHLog.e("SHAmountTextChangeListener: " + amount);
					}
				}, 2, "%");
			} else {
				// Set Focus change, when input gets focus than clear text.
				gilInput.getContentInput().setOnFocusChangeListener(new View.OnFocusChangeListener() {
					// Gaining focus wipes both the field and the bean value, so a prefilled input
					// string is discarded as soon as the user enters the field. Losing focus with
					// nothing entered shows the error text.
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							gilInput.getContentInput().setFocusable(true);
							gilInput.getContentInput().setText("");
							gtvError.setVisibility(View.GONE);
							dialogInputBean.setInputString("");
						} else if (TextUtils.isEmpty(dialogInputBean.getInputString())) {
							gtvError.setVisibility(View.VISIBLE);
						} else {
							gtvError.setVisibility(View.GONE);
						}
					}
				});
			}

			// Set change callback input text.
			gilInput.getContentInput().addTextChangedListener(new SHTextWatchBase() {
				@Override
				public void afterTextChanged(Editable editable) {
					dialogInputBean.setInputString(editable.toString());
					if (TextUtils.isEmpty(editable.toString())) {
						setActionButtonEnabled(dialogInputBean, llButtonContainer, "key action continue", false, actionListener);
					} else {
						setActionButtonEnabled(dialogInputBean, llButtonContainer, "key action continue", true, actionListener);
					}
				}
			});

			llButtonContainer.addView(DialogViewBuilder.createButtonContainer(context, dialogInputBean, actionListener));

			// Sets the initial button state once the buttons exist, because the watcher never saw
			// the prefilled text.
			if (!TextUtils.isEmpty(dialogInputBean.getInputString())) {
				setActionButtonEnabled(dialogInputBean, llButtonContainer, "key action continue", true, actionListener);
			} else {
				setActionButtonEnabled(dialogInputBean, llButtonContainer, "key action continue", false, actionListener);
			}

			return inputView;
		}


		/**
		 * Fills up to ten text views, plus the icon, from the bean and hides each one whose value
		 * is empty, then adds the button grid. The title gets the bold font even when it ends up
		 * hidden.
		 */
		public static View createNormalView(Context context, final NormalUiDialogBean dialog, final ButtonActionListener actionListener) {
			View normalView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_select_base, null);
			ImageView ivIcon = (ImageView) normalView.findViewById(R.id.ivIcon);
			GreatMBTextView gtvTitle = (GreatMBTextView) normalView.findViewById(R.id.gtvTitle);
			GreatMBTextView gtvSub = (GreatMBTextView) normalView.findViewById(R.id.gtvSub);
			GreatMBTextView gtvContent = (GreatMBTextView) normalView.findViewById(R.id.gtvContent);
			GreatMBTextView gtvValue = (GreatMBTextView) normalView.findViewById(R.id.gtvValue);
			GreatMBTextView gtvContent2 = (GreatMBTextView) normalView.findViewById(R.id.gtvContent2);
			GreatMBTextView gtvValue2 = (GreatMBTextView) normalView.findViewById(R.id.gtvValue2);
			GreatMBTextView gtvSubContent = (GreatMBTextView) normalView.findViewById(R.id.gtvSubContent);
			GreatMBTextView gtvContent3 = (GreatMBTextView) normalView.findViewById(R.id.gtvContent3);
			GreatMBTextView gtvValue3 = (GreatMBTextView) normalView.findViewById(R.id.gtvValue3);
			LinearLayout llButtonContainer = (LinearLayout) normalView.findViewById(R.id.llButtonContainer);
			GreatMBTextView gtvBottomText = (GreatMBTextView) normalView.findViewById(R.id.gtvBottomText);

			gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

			if (dialog.getResId() == -1) {
				ivIcon.setVisibility(View.GONE);
			} else {
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageResource(dialog.getResId());
			}

			if (TextUtils.isEmpty(dialog.getTitle())) {
				gtvTitle.setVisibility(View.GONE);
			} else {
				gtvTitle.setVisibility(View.VISIBLE);
				gtvTitle.setText(dialog.getTitle());
			}

			if (TextUtils.isEmpty(dialog.getSubTitle())) {
				gtvSub.setVisibility(View.GONE);
			} else {
				gtvSub.setVisibility(View.VISIBLE);
				gtvSub.setText(dialog.getSubTitle());
			}

			if (TextUtils.isEmpty(dialog.getContent())) {
				gtvContent.setVisibility(View.GONE);
			} else {
				gtvContent.setVisibility(View.VISIBLE);
				gtvContent.setText(dialog.getContent());
			}

			if (TextUtils.isEmpty(dialog.getValue())) {
				gtvValue.setVisibility(View.GONE);
			} else {
				gtvValue.setVisibility(View.VISIBLE);
				gtvValue.setText(dialog.getValue());
			}

			if (TextUtils.isEmpty(dialog.getContent2())) {
				gtvContent2.setVisibility(View.GONE);
			} else {
				gtvContent2.setVisibility(View.VISIBLE);
				gtvContent2.setText(dialog.getContent2());
			}

			if (TextUtils.isEmpty(dialog.getValue2())) {
				gtvValue2.setVisibility(View.GONE);
			} else {
				gtvValue2.setVisibility(View.VISIBLE);
				gtvValue2.setText(dialog.getValue2());
			}

			if (TextUtils.isEmpty(dialog.getSubContent())) {
				gtvSubContent.setVisibility(View.GONE);
			} else {
				gtvSubContent.setVisibility(View.VISIBLE);
				gtvSubContent.setText(dialog.getSubContent());
			}

			if (TextUtils.isEmpty(dialog.getContent3())) {
				gtvContent3.setVisibility(View.GONE);
			} else {
				gtvContent3.setVisibility(View.VISIBLE);
				gtvContent3.setText(dialog.getContent3());
			}

			if (TextUtils.isEmpty(dialog.getValue3())) {
				gtvValue3.setVisibility(View.GONE);
			} else {
				gtvValue3.setVisibility(View.VISIBLE);
				gtvValue3.setText(dialog.getValue3());
			}

			if(TextUtils.isEmpty(dialog.getBottomText())) {
				gtvBottomText.setVisibility(View.GONE);
			} else {
				gtvBottomText.setVisibility(View.VISIBLE);
				gtvBottomText.setText(dialog.getBottomText());
			}

			llButtonContainer.addView(createButtonContainer(context, dialog, actionListener));
			return normalView;
		}

		/**
		 * Builds a requested-amount block and two label/value rows, a bottom text and the button
		 * grid.
		 */
		public static View createPlafonChangeView(Context context, final PlafonChangeUiDialogBean dialog, final ButtonActionListener actionListener) {
			View plafonChangeView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_select_plafon_change_base, null);
			GreatMBTextView gtvTitle = (GreatMBTextView) plafonChangeView.findViewById(R.id.gtvTitle);
			GreatMBTextView gtvSub = (GreatMBTextView) plafonChangeView.findViewById(R.id.gtvSub);
			LinearLayout llButtonContainer = (LinearLayout) plafonChangeView.findViewById(R.id.llButtonContainer);
			gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
			GreatMBTextView gtvBottomText = (GreatMBTextView) plafonChangeView.findViewById(R.id.gtvBottomText);
			GreatMBTextView3T gtv3tPlafondRequested = (GreatMBTextView3T) plafonChangeView.findViewById(R.id.gtv3tPlafondRequested);
			GreatMBTextView3T gtv3TTenure  = (GreatMBTextView3T) plafonChangeView.findViewById(R.id.gtv3TTenure);
			GreatMBTextView3T gtv3TMonthly = (GreatMBTextView3T) plafonChangeView.findViewById(R.id.gtv3TMonthly);

			if (TextUtils.isEmpty(dialog.getTitle())) {
				gtvTitle.setVisibility(View.GONE);
			} else {
				gtvTitle.setVisibility(View.VISIBLE);
				gtvTitle.setText(dialog.getTitle());
			}

			if (TextUtils.isEmpty(dialog.getSubTitle())) {
				gtvSub.setVisibility(View.GONE);
			} else {
				gtvSub.setVisibility(View.VISIBLE);
				gtvSub.setText(dialog.getSubTitle());
			}

			// The tenure and monthly rows each get their label from one field and their value from
			// another. The value check runs second, so it alone decides visibility. For example,
			// content2 "Tenure" with an empty value2 hides the row, while an empty content2 with
			// value2 set shows the row with no label.
			if (TextUtils.isEmpty(dialog.getContent2())) {
				gtv3TTenure.setVisibility(View.GONE);
			} else {
				gtv3TTenure.setVisibility(View.VISIBLE);
				gtv3TTenure.setTopText(dialog.getContent2());
			}

			if (TextUtils.isEmpty(dialog.getValue2())) {
				gtv3TTenure.setVisibility(View.GONE);
			} else {
				gtv3TTenure.setVisibility(View.VISIBLE);
				gtv3TTenure.setMiddleText(dialog.getValue2());
			}

			if (TextUtils.isEmpty(dialog.getContent3())) {
				gtv3TMonthly.setVisibility(View.GONE);
			} else {
				gtv3TMonthly.setVisibility(View.VISIBLE);
				gtv3TMonthly.setTopText(dialog.getContent3());
			}

			if (TextUtils.isEmpty(dialog.getValue3())) {
				gtv3TMonthly.setVisibility(View.GONE);
			} else {
				gtv3TMonthly.setVisibility(View.VISIBLE);
				gtv3TMonthly.setMiddleText(dialog.getValue3());
			}

			// The requested-amount block is always shown, whatever its values: the content is the
			// large centred middle line at size 20, and the value is the centred bottom line.
			gtv3tPlafondRequested.setMiddleText(dialog.getContent());
			gtv3tPlafondRequested.setMiddleSize(20);
			gtv3tPlafondRequested.setMiddleGravity(Gravity.CENTER);

			gtv3tPlafondRequested.setBottomText(dialog.getValue());
			gtv3tPlafondRequested.setBottomGravity(Gravity.CENTER);

			llButtonContainer.addView(createButtonContainer(context, dialog, actionListener));

			// The bottom text is set without any empty check and acts as an extra action. Its own
			// visible string becomes the action id, so the listener has to match on exactly that
			// text.
			gtvBottomText.setText(dialog.getBottomText());
			gtvBottomText.setGravity(Gravity.CENTER);
			gtvBottomText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.setActionId(gtvBottomText.getText().toString());
					actionListener.onActionClickListener(dialog);
				}
			});

			return plafonChangeView;
		}

		/**
		 * Shows an optional icon, title and content, then the button grid. The larger size, colour
		 * and bold font apply only when a title is present, and the title is upper-cased with the
		 * default locale.
		 */
		public static View createPicTypeView(Context context, final PicTypeUiDialogBean dialog, final ButtonActionListener actionListener) {
			View picTypeView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_select_pic_type_base, null);
			ImageView ivIcon = (ImageView) picTypeView.findViewById(R.id.ivIcon);
			GreatMBTextView gtvTitle = (GreatMBTextView) picTypeView.findViewById(R.id.gtvTitle);
			GreatMBTextView gtvContent = (GreatMBTextView) picTypeView.findViewById(R.id.gtvContent);
			LinearLayout llButtonContainer = (LinearLayout) picTypeView.findViewById(R.id.llButtonContainer);

			if (dialog.getResId() == -1) {
				ivIcon.setVisibility(View.GONE);
			} else {
				ivIcon.setVisibility(View.VISIBLE);
				ivIcon.setImageResource(dialog.getResId());
			}

			if (TextUtils.isEmpty(dialog.getTitle())) {
				gtvTitle.setVisibility(View.GONE);
			} else {
				gtvTitle.setVisibility(View.VISIBLE);
				gtvTitle.setText(dialog.getTitle().toUpperCase());
				gtvTitle.setTextSize(20);
				gtvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
			}

			if (TextUtils.isEmpty(dialog.getContent())) {
				gtvContent.setVisibility(View.GONE);
			} else {
				gtvContent.setVisibility(View.VISIBLE);
				gtvContent.setText(dialog.getContent());
			}

			llButtonContainer.addView(createButtonContainer(context, dialog, actionListener));

			return picTypeView;
		}

		/**
		 * Instead of buttons, adds one selection view per delivery option into the button
		 * container, in list order, each built from that option's title, content, key and selected
		 * flag.
		 */
		public static View createCardView(Context context, final CardUiDialogBean dialogBean, final ButtonActionListener actionListener) {
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_card_style_base, null);
			GreatMBTextView gtvTitle = (GreatMBTextView) view.findViewById(R.id.gtvTitle);
			GreatMBTextView gtvContent = (GreatMBTextView) view.findViewById(R.id.gtvContent);
			LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);

			gtvTitle.setText(dialogBean.getTitle());
			gtvContent.setText(dialogBean.getSubTitle());

			for (int i = 0; i < dialogBean.getDeliverySelection().size(); i++) {
				final DeliverySelectionBean cardDeliveryBean = dialogBean.getDeliverySelection().get(i);
				UiSelectionCheckBoxBean uiSelectionCheckBoxBean =
						new UiSelectionCheckBoxBean(cardDeliveryBean.getTitle(), cardDeliveryBean.getContent(), cardDeliveryBean.getKey(), cardDeliveryBean.isSelected());
				GreatMBSelectionCheckBoxView checkBoxView = new GreatMBSelectionCheckBoxView(context, uiSelectionCheckBoxBean);
				checkBoxView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						GreatMBSelectionCheckBoxView cardView = (GreatMBSelectionCheckBoxView) view;
						UiSelectionCheckBoxBean bean = cardView.getUiSelectionCheckBoxBean();
						dialogBean.setSelected(new MapPojo(bean.getMaturityCode(), bean.getTxtHeader()));
						actionListener.onActionClickListener(dialogBean);
					}
				});
				llButtonContainer.addView(checkBoxView);
			}
			return view;
		}

		/**
		 * Private, yet reachable from onViewCreated because both sit inside the same outer class.
		 */
		private static View createUploadDocumentView(Context context, final UploadDocumentUiDialogBean uploadDocumentUiDialogBean, final ButtonActionListener actionListener) {
			LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_upload_payslip, null);

			ImageView ivDrawableImage = (ImageView) linearLayout.findViewById(R.id.ivDrawableImage);
			GreatMBTextView gtvHeader = (GreatMBTextView) linearLayout.findViewById(R.id.gtvHeader);
			LinearLayout llButtonContainer = (LinearLayout) linearLayout.findViewById(R.id.llButtonContainer);

			// The image is set from the path parsed as a Uri only when the path is non-empty;
			// otherwise the layout's own image stays.
			if (uploadDocumentUiDialogBean.getImagePath() != null && !TextUtils.isEmpty(uploadDocumentUiDialogBean.getImagePath())) {
				ivDrawableImage.setImageURI(Uri.parse(uploadDocumentUiDialogBean.getImagePath()));
			}

			gtvHeader.setText(uploadDocumentUiDialogBean.getTxtHeader());
			gtvHeader.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));

			llButtonContainer.addView(DialogViewBuilder.createButtonContainer(context, uploadDocumentUiDialogBean, actionListener));
			return linearLayout;
		}

		/**
		 * Turns the bean's two-level list into a vertical column of rows. Each inner list becomes
		 * one horizontal row, and every button has width 0 with weight 1, so buttons in a row
		 * share its width equally, with 5dp margins on all sides. For example, [[A, B], [C]] gives
		 * one row where A and B each take half, then one row where C takes the full width.
		 */
		private static ViewGroup createButtonContainer(Context context, final UIDialogBeanBase dialogBean, final ButtonActionListener actionListener) {
			LinearLayout mainButtonContainer = new LinearLayout(context);
			mainButtonContainer.setOrientation(LinearLayout.VERTICAL);
			mainButtonContainer.removeAllViews();

			ArrayList<ArrayList<ButtonStyleDialog>> buttonStyles = dialogBean.getButtonStyleArray();
			for (int index = 0; index < buttonStyles.size(); index++) {
				LinearLayout rowContainer = new LinearLayout(context);
				rowContainer.setOrientation(LinearLayout.HORIZONTAL);
				for (int jIndex = 0; jIndex < buttonStyles.get(index).size(); jIndex++) {
					final ButtonStyleDialog buttonStyleDialog = buttonStyles.get(index).get(jIndex);
					final GreatMBButtonView button = new GreatMBButtonView(context);
					button.setButtonStyle(buttonStyleDialog.getStyle());
					button.setText(buttonStyleDialog.getTitle());
					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
					int margin = SHUtils.applyDimensionDp(context, 5);
					ll.setMargins(margin, margin, margin, margin);
					button.setLayoutParams(ll);
					// The action id is stored as the tag, which serves both as the click result
					// and as the key setActionButtonEnabled matches on. Each style therefore needs
					// a non-null action id, because both places call toString on the tag.
					button.setTag(buttonStyleDialog.getActionId());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialogBean.setActionId(button.getTag().toString());
							actionListener.onActionClickListener(dialogBean);
						}
					});

					rowContainer.addView(button);
				}
				mainButtonContainer.addView(rowContainer);
			}

			return mainButtonContainer;
		}

		/**
		 * Follows a fixed path: the button container's first child is the column made by
		 * createButtonContainer, and its first child is the first row. Only buttons in that first
		 * row are compared, ignoring case. For example, with rows [[cancel, "key action
		 * continue"]] only the second button is toggled, and a matching button in a second row is
		 * never reached. The bean must define at least one row for this path to exist.
		 */
		private static void setActionButtonEnabled(UIDialogBeanBase dialogBean, LinearLayout llButtonContainer, String actionId, boolean isEnabled, ButtonActionListener actionListener) {
			// Enable or disable the first-row button whose tag matches the action id.
			LinearLayout rowContainers = (LinearLayout) llButtonContainer.getChildAt(0);
			LinearLayout rootRowContainer = (LinearLayout) rowContainers.getChildAt(0);
			for (int i = 0; i < rootRowContainer.getChildCount(); i++) {
				View v = rootRowContainer.getChildAt(i);
				if (v instanceof GreatMBButtonView) {
					GreatMBButtonView greatMBButtonView = (GreatMBButtonView) v;
					if (greatMBButtonView.getTag().toString().equalsIgnoreCase(actionId)) {
						greatMBButtonView.updateEnabledColor(isEnabled);
					}
				}
			}
		}

		/**
		 * Replaces the container's layout params with RelativeLayout params, which take effect
		 * only under a RelativeLayout parent. The container is centred, as wide as the parent
		 * minus 30dp on each side, and as tall as its content, on the standard dialog background.
		 */
		public static void applyDialogBackground(Context context, LinearLayout contentScrollView) {
			int margin = SHUtils.applyDimensionDp(context, 30);
			RelativeLayout.LayoutParams contentScrollViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentScrollViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentScrollViewParam.setMargins(margin, 0, margin, 0);
			contentScrollView.setLayoutParams(contentScrollViewParam);
			contentScrollView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_dialog));
		}

		/**
		 * Same placement as applyDialogBackground, but with the plafon-change background drawable.
		 */
		public static void applyPlafonChangeBackground(Context context, LinearLayout contentScrollView) {
			int margin = SHUtils.applyDimensionDp(context, 30);
			RelativeLayout.LayoutParams contentScrollViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentScrollViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentScrollViewParam.setMargins(margin, 0, margin, 0);
			contentScrollView.setLayoutParams(contentScrollViewParam);
			contentScrollView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_dialog_pal_change_plafond));
		}
	}

	/**
	 * Single callback for every outcome. The listener reads the result from the bean it receives:
	 * a button tag, "_exit", the bottom text of the plafon view, or a card selection.
	 */
	public interface ButtonActionListener {
		void onActionClickListener(UIDialogBeanBase dialogBaseBean);
	}
}
