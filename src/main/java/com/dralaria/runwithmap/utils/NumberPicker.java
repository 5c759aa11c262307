/*
 * Shows a dialog with up to three stepper columns, each moving through a list of values with plus
 * and minus buttons. The caller fills the lists with setFirstValue, setSecondValue and
 * setThirdValue or setThirdList, and can set headers, button labels and starting indices. It then
 * sets a listener and calls show(). show builds the dialog and displays the value at each current
 * index. Each button click moves its index around the ends of its list. Set passes the chosen
 * values to the listener and closes the dialog.
 */
package com.dralaria.runwithmap.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

import java.util.ArrayList;

/**
 * This class used to create dialog box of number picker.
 * 
 */
public class NumberPicker {

	/**
	 * Used only as the context for the Dialog built in show().
	 */
	private Activity activity;
	private ArrayList<Integer> firstList;
	private ArrayList<Integer> secondList;
	private ArrayList<Float> thirdList;
	private LinearLayout llHours;
	private LinearLayout llMinutes;
	/**
	 * The indices are fields, so the steps taken in one dialog stay after it closes and remain
	 * readable through the getters. Each must lie inside its list's range before show() is called.
	 */
	private int indexFirst = 0;
	private int indexSecond = 0;
	private int indexThird = 0;
	private String firstHeader = "";
	private String secondHeader = "";
	private String thirdHeader = "";
	private String btnSetText = "Set";
	private String btnCancelText = "Cancel";
	/**
	 * Only setThirdList makes this true. It decides whether the third value is shown with its
	 * decimal part.
	 */
	private boolean isFloat = false;
	/**
	 * Decides whether the first column is shown and whether Set passes the first value or 0.
	 */
	private boolean isToVisibleHoursLayout = false;
	private EditText edtFirst;
	private EditText edtSecond;
	private EditText edtThird;

	private NumbePickerListner numberPickerListener;

	public static interface NumbePickerListner {
		void getSelectedNumber(int first, int second, float third);
	}

	/*
	 * constructor is used to create NumberPicker class object. It holds three
	 * value lists, sequence wise
	 */
	public NumberPicker(Activity activity, boolean isVisibleHoursLayout) {
		this.activity = activity;
		this.firstList = new ArrayList<Integer>();
		this.secondList = new ArrayList<Integer>();
		this.thirdList = new ArrayList<Float>();
		this.isToVisibleHoursLayout = isVisibleHoursLayout;
	}

	public int getIndexFirst() {
		return indexFirst;
	}

	public void setIndexFirst(int indexFirst) {
		this.indexFirst = indexFirst;
	}

	public int getIndexSecond() {
		return indexSecond;
	}

	public void setIndexSecond(int indexSecond) {
		this.indexSecond = indexSecond;
	}

	public int getIndexThird() {
		return indexThird;
	}

	public void setIndexThird(int indexThird) {
		this.indexThird = indexThird;
	}

	/*
	 * it used to set NumbePickerListner listener.
	 */
	public void setNumberPickerListener(NumbePickerListner listener) {
		// This must be set before Set is tapped, because Set calls the listener without a null
		// check.
		numberPickerListener = listener;
	}

	/*
	 * set integer value for first number list
	 */
	public void setFirstValue(int from, int to) {
		// Appends the inclusive range to any values already in the list, so repeated calls add up.
		// For example, from 0 to 23 adds 24 entries, and from greater than to adds none.
		for (int i = from; i <= to; i++) {
			firstList.add(i);
		}
	}

	/*
	 * set integer value for second number list
	 */
	public void setSecondValue(int from, int to) {
		for (int i = from; i <= to; i++) {
			secondList.add(i);
		}
	}

	/*
	 * used to set float value for third number list.
	 */
	public void setThirdValue(int from, int to) {
		// When to is 0 the list stays empty, even for the range 0 to 0. show() then hides the
		// third column, and with hours hidden Set passes 0.0f.
		if (to != 0) {
			for (int i = from; i <= to; i++) {
				thirdList.add((float) i);
			}
		}
	}

	/*
	 * set first number header text
	 */
	public void setFirstHeaderText(String firstText) {
		firstHeader = firstText;
	}

	/*
	 * set second number header text
	 */
	public void setSecondHeaderText(String secondText) {
		secondHeader = secondText;
	}

	/*
	 * set third number header text
	 */
	public void setThirdHeaderText(String thirdText) {
		thirdHeader = thirdText;
	}

	/*
	 * set SET button text.
	 */
	public void setSetButtonText(String text) {
		btnSetText = text;
	}

	/*
	 * set Cancel button text.
	 */
	public void setCancelButtonText(String text) {
		btnCancelText = text;
	}

	/*
	 * it will be set third number list values in the form of floating value.
	 */
	public void setThirdList(float[] floatVal) {
		// Appends to any values already in the list and turns on isFloat for the whole list, so
		// values added earlier by setThirdValue are also shown with decimals.
		for (int i = 0; i < floatVal.length; i++) {
			thirdList.add(floatVal[i]);
		}
		isFloat = true;
	}

	/*
	 * Show the number picker dialog.
	 */
	public void show() {

		// Each call builds a new dialog and rebinds the view fields. The lists and indices are
		// kept from before.
		final Dialog dg = new Dialog(activity);
		dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dg.setContentView(R.layout.numberpickerdialog);

		llHours = (LinearLayout) dg.findViewById(R.id.llHours);
		llMinutes = (LinearLayout) dg.findViewById(R.id.llMinutes);

		TextView txtFirstHead = (TextView) dg.findViewById(R.id.txtNPickFirst);
		TextView txtSecondHead = (TextView) dg
				.findViewById(R.id.txtNPickSecond);
		TextView txtThirdHead = (TextView) dg.findViewById(R.id.txtNPickThird);

		edtFirst = (EditText) dg.findViewById(R.id.edtNPickFirst);
		edtSecond = (EditText) dg.findViewById(R.id.edtNPickSecond);
		edtThird = (EditText) dg.findViewById(R.id.edtNPickThird);

		Button btnFirstPlush = (Button) dg.findViewById(R.id.btnNPickFirstPlush);
		Button btnFirstMinus = (Button) dg.findViewById(R.id.btnNPickFirstMinus);
		Button btnSecondPlush = (Button) dg.findViewById(R.id.btnNPickSecondPlush);
		Button btnSecondMinus = (Button) dg.findViewById(R.id.btnNPickSecondMinus);
		Button btnThirdPlush = (Button) dg.findViewById(R.id.btnNPickThirdPlush);
		Button btnThirdMinus = (Button) dg.findViewById(R.id.btnNPickThirdMinus);

		Button btnSet = (Button) dg.findViewById(R.id.btnNPickSet);
		Button btnCancel = (Button) dg.findViewById(R.id.btnNPickCancel);

		txtFirstHead.setText(firstHeader);
		txtSecondHead.setText(secondHeader);
		txtThirdHead.setText(thirdHeader);

		btnSet.setText(btnSetText);
		btnCancel.setText(btnCancelText);

		if (isToVisibleHoursLayout) {
			llHours.setVisibility(View.VISIBLE);
		} else {
			llHours.setVisibility(View.GONE);
		}

		// The third column is hidden only when there is nothing to step through.
		if (thirdList.size() == 0) {
			llMinutes.setVisibility(View.GONE);
		}

		if (firstList.size() > 0) {
			edtFirst.setText(String.valueOf(firstList.get(indexFirst)));
		}
		if (secondList.size() > 0) {
			edtSecond.setText(String.valueOf(secondList.get(indexSecond)));
		}
		if (thirdList.size() > 0) {
			if (isFloat) {
				edtThird.setText(String.valueOf(thirdList.get(indexThird)));
			} else {
				// An integer value stored as a float prints like "5.0", so cutting at the last '.'
				// shows "5".
				String number = String.valueOf(thirdList.get(indexThird));
				edtThird.setText(number.substring(0, number.lastIndexOf('.')));
			}
		}

		btnFirstMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Minus wraps from the first entry to the last: with 3 entries, index 0 goes to -1
				// and then to 2. The list must not be empty, or get(-1) throws.
				indexFirst--;
				if (indexFirst == -1) {
					indexFirst = firstList.size() - 1;
				}

				edtFirst.setText(String.valueOf(firstList.get(indexFirst)));
			}
		});

		btnFirstPlush.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plus wraps from the last entry back to 0: with 3 entries, index 2 goes to 3 and
				// then to 0.
				indexFirst++;
				if (indexFirst >= firstList.size())
					indexFirst = 0;

				edtFirst.setText(String.valueOf(firstList.get(indexFirst)));
			}
		});

		btnSecondMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same wrap rule as the first column, applied to secondList.
				indexSecond--;
				if (indexSecond == -1) {
					indexSecond = secondList.size() - 1;
				}

				edtSecond.setText(String.valueOf(secondList.get(indexSecond)));

			}
		});

		btnSecondPlush.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				indexSecond++;
				if (indexSecond >= secondList.size())
					indexSecond = 0;

				edtSecond.setText(String.valueOf(secondList.get(indexSecond)));

			}
		});

		btnThirdMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same wrap rule, and the text is shown with the same decimal choice as the first
				// display.
				indexThird--;
				if (indexThird == -1) {
					indexThird = thirdList.size() - 1;
				}

				if (isFloat) {
					edtThird.setText(String.valueOf(thirdList.get(indexThird)));
				} else {
					String number = String.valueOf(thirdList.get(indexThird));
					edtThird.setText(number.substring(0,
							number.lastIndexOf('.')));
				}
			}
		});

		btnThirdPlush.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				indexThird++;
				if (indexThird >= thirdList.size())
					indexThird = 0;

				if (isFloat) {
					edtThird.setText(String.valueOf(thirdList.get(indexThird)));
				} else {
					String number = String.valueOf(thirdList.get(indexThird));
					edtThird.setText(number.substring(0,
							number.lastIndexOf('.')));
				}
			}
		});

		btnSet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With hours hidden, the first value is always 0, whatever firstList holds. The
				// second list must not be empty.
				if (!isToVisibleHoursLayout) {
					if (thirdList.size() != 0) {
						numberPickerListener.getSelectedNumber(0,
								secondList.get(indexSecond),
								thirdList.get(indexThird));
					} else {
						numberPickerListener.getSelectedNumber(0,
								secondList.get(indexSecond), 0.0f);
					}
				} else {
					// With hours shown, all three lists must be non-empty, because each get() runs
					// with no size check.
					numberPickerListener.getSelectedNumber(firstList.get(indexFirst),
							secondList.get(indexSecond),
							thirdList.get(indexThird));
				}

				// The dialog closes only after the listener returns.
				dg.dismiss();
			}
		});

		// Cancel does not call the listener, but any index changes made by stepping stay in the
		// fields.
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dg.dismiss();
			}
		});

		dg.show();
	}
}
