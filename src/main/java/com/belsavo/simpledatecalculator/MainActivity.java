/*
 * Computes the span between a start date and an end date and shows it in several units. The end
 * date comes from a second picker or is derived by adding or subtracting a number of days, weeks,
 * months or years. Every listener (both date pickers, radio group, plus/minus button, number
 * field, period spinner) ends by calling DateChangedListener.onDateChanged. That method reads the
 * current state of all controls and rewrites every result view. onCreate must wire the views and
 * listeners before onStart replays the radio choice, which sets the row visibility and shows the
 * first results.
 */
package com.belsavo.simpledatecalculator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class MainActivity extends Activity {

	private Resources appResources;

	private DatePicker dtpDataOd;
	private DatePicker dtpDataDo;
	private RadioGroup rgWybor;
	private Button butAdd;
	private EditText edtNumber;
	private Spinner spinPeriod;

	private TextView txtResult;
	private TextView txtResultDays;
	private TextView txtResultWeeks;
	private TextView txtResultMonths;
	private TextView txtResultYears;
	private TextView txtResultAll;

	/**
	 * Toggled only by the button; it picks the plus or minus branch when the end date is derived
	 * from the number field.
	 */
	private boolean isPlusMode = true;

	private DateChangedListener dtpDateChangedListener;
	private RadioCheckedListener rgRadioChangedListener;
	private ButtonOnClickListener butClickListener;
	private EditTextWatcher edtTextWatcher;
	private ItemSelectedListener spinItemSelectedListener;

	/**
	 * Captured once in onCreate, so choosing rbNow resets the end picker to the activity's
	 * creation date, not to the moment of the click.
	 */
	Calendar calendar;

	/**
	 * Set in onCreate and returned by getContext; it is null before the first onCreate and
	 * afterwards holds the most recently created activity.
	 */
	private static MainActivity instance;

	PeriodFormatter periodFormatter;

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		instance = this;

		appResources = getResources();

		dtpDateChangedListener = new DateChangedListener();
		rgRadioChangedListener = new RadioCheckedListener();
		butClickListener = new ButtonOnClickListener();
		edtTextWatcher = new EditTextWatcher();
		spinItemSelectedListener = new ItemSelectedListener();

		// Joda prints the years, months and days fields with singular or plural suffixes, e.g. "1
		// year, 2 months". By default zero fields are skipped, and the separator appears only
		// between printed fields.
		periodFormatter = new PeriodFormatterBuilder()
				.appendYears()
				.appendSuffix(" " + getString(R.string.year),
						" " + getString(R.string.years))
				.appendSeparator(", ")
				.appendMonths()
				.appendSuffix(" " + getString(R.string.month),
						" " + getString(R.string.months))
				.appendSeparator(", ")
				.appendDays()
				.appendSuffix(" " + getString(R.string.day),
						" " + getString(R.string.days)).toFormatter();

		// dzisiejsza data
		calendar = Calendar.getInstance();

		// pobranie referencji do zasobów
		dtpDataOd = (DatePicker) findViewById(R.id.dtpDataOd);
		dtpDataDo = (DatePicker) findViewById(R.id.dtpDataDo);
		rgWybor = (RadioGroup) findViewById(R.id.rgWybor);
		txtResult = (TextView) findViewById(R.id.txtResult);
		txtResultDays = (TextView) findViewById(R.id.txtResultDays);
		txtResultWeeks = (TextView) findViewById(R.id.txtResultWeeks);
		txtResultMonths = (TextView) findViewById(R.id.txtResultMonths);
		txtResultYears = (TextView) findViewById(R.id.txtResultYear);
		txtResultAll = (TextView) findViewById(R.id.txtResultAll);
		butAdd = (Button) findViewById(R.id.butAdd);
		edtNumber = (EditText) findViewById(R.id.edtNumber);
		spinPeriod = (Spinner) findViewById(R.id.spinPeriod);

		// ustawienie obu kalendarzy na daty bieżące

		dtpDataOd.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
				dtpDateChangedListener);

		// Both pickers share one listener, so changing either date recalculates everything.
		dtpDataDo.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
				dtpDateChangedListener);

		rgWybor.setOnCheckedChangeListener(rgRadioChangedListener);
		butAdd.setOnClickListener(butClickListener);
		edtNumber.addTextChangedListener(edtTextWatcher);
		spinPeriod.setOnItemSelectedListener(spinItemSelectedListener);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();

		// With no button checked this is -1, which still reaches onDateChanged through the default
		// branch.
		int checkedId = rgWybor.getCheckedRadioButtonId();

		rgRadioChangedListener.onCheckedChanged(rgWybor, checkedId);
	}

	private class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// onDateChanged ignores its arguments and reads the widgets directly, so placeholder
			// values are enough; changing the unit only needs a recalculation.
			dtpDateChangedListener.onDateChanged(null, 0, 0, 0);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	private class DateChangedListener implements DatePicker.OnDateChangedListener,
			TextWatcher {

		// prevents re-entrant recalculation while results are being updated
		private boolean isLocked = false;
		private static final String TAG = "kalkulator";

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// A call that arrives while locked is dropped, not queued.
			if (!isLocked) {
				isLocked = true;

				try {
					int cDzien = dtpDataOd.getDayOfMonth();
					// DatePicker months count from 0 and Joda months from 1, so picker month 0
					// becomes January = 1.
					int cMiesiac = dtpDataOd.getMonth() + 1;
					int cRok = dtpDataOd.getYear();

					Log.v(TAG, "Dzień: " + String.valueOf(cDzien));
					Log.v(TAG, "Miesi: " + String.valueOf(cMiesiac));
					Log.v(TAG, "Rok  : " + String.valueOf(cRok));

					// Both dates are set to midnight in the default zone, so the counts below see
					// whole days only.
					DateTime dataOd = new DateTime(cRok, cMiesiac, cDzien, 0, 0, 0,
							0);
					DateTime dataDo = null;

					int checkedId = rgWybor.getCheckedRadioButtonId();

					// rbNow and rData both read the end picker, which RadioCheckedListener resets
					// to today for rbNow. Every other id, including rWart and -1, derives the end
					// date from the number field.
					switch (checkedId) {
					case R.id.rbNow:
					case R.id.rData:
						dataDo = new DateTime(dtpDataDo.getYear(),
								dtpDataDo.getMonth() + 1, dtpDataDo.getDayOfMonth(),
								0, 0, 0, 0);

						break;
					default:
						String s = edtNumber.getText().toString();

						int position = spinPeriod.getSelectedItemPosition();

						// An empty field counts as zero, which makes the end date equal the start
						// date.
						if (s.isEmpty()) {
							s = "0";
						}

						// Input that does not parse as an int, such as a value beyond
						// Integer.MAX_VALUE, throws NumberFormatException here; the field is marked
						// below and the results stay as they were.
						int value = Integer.valueOf(s);

						// Spinner positions 0 to 3 select days, weeks, months or years; any other
						// position falls back to days.
						if (isPlusMode)
							switch (position) {
							case 0:
								dataDo = dataOd.plusDays(value);
								break;
							case 1:
								dataDo = dataOd.plusWeeks(value);
								break;
							case 2:
								// Joda clamps to the last valid day, so 31 January plus one month
								// gives the last day of February.
								dataDo = dataOd.plusMonths(value);
								break;
							case 3:
								dataDo = dataOd.plusYears(value);
								break;
							default:
								dataDo = dataOd.plusDays(value);
								break;
							}
						else {
							switch (position) {
							case 0:
								dataDo = dataOd.minusDays(value);
								break;
							case 1:
								dataDo = dataOd.minusWeeks(value);
								break;
							case 2:
								dataDo = dataOd.minusMonths(value);
								break;
							case 3:
								dataDo = dataOd.minusYears(value);
								break;
							default:
								dataDo = dataOd.minusDays(value);
								break;
							}
						}

						break;
					}

					// Each count is truncated to whole units and is negative when dataDo precedes
					// dataOd. From 1 January to 15 March in a non-leap year this gives 73 days, 10
					// weeks, 2 months and 0 years.
					int days = Days.daysBetween(dataOd, dataDo).getDays();
					int weeks = Weeks.weeksBetween(dataOd, dataDo).getWeeks();
					int months = Months.monthsBetween(dataOd, dataDo).getMonths();
					int years = Years.yearsBetween(dataOd, dataDo).getYears();

					// Normalizing to years, months and days folds weeks into days, so the example
					// above prints as 2 months, 14 days instead of 2 months, 2 weeks.
					Period period = new Period(dataOd, dataDo)
							.normalizedStandard(PeriodType.yearMonthDay());

					String sResultPeriod = periodFormatter.print(period);

					txtResultAll.setText(appResources.getString(R.string.resultAll)
							+ " " + sResultPeriod);

					// In Joda's pattern, E prints the short weekday name in the default locale
					// after the numeric date.
					txtResult.setText(appResources.getString(R.string.result) + " "
							+ dataDo.toString("YYYY-MM-dd E", Locale.getDefault()));
					txtResultDays.setText(appResources
							.getString(R.string.resultDays)
							+ " "
							+ String.valueOf(days));
					txtResultWeeks.setText(appResources
							.getString(R.string.resultWeeks)
							+ " "
							+ String.valueOf(weeks));
					txtResultMonths.setText(appResources
							.getString(R.string.resultMonths)
							+ " "
							+ String.valueOf(months));
					txtResultYears.setText(appResources
							.getString(R.string.resultYears)
							+ " "
							+ String.valueOf(years));
					// clears the mark left by an earlier number that was too large
					edtNumber.setError(null);
				} catch (IllegalArgumentException | ArithmeticException e) {
					// NumberFormatException from the parse, Joda-Time's IllegalFieldValueException for a
					// year beyond its range, or a count between the dates that does not fit in an int
					edtNumber.setError(appResources.getString(R.string.numberTooLarge));
				} finally {
					// Releasing the lock in finally keeps later events working even after a failed
					// calculation.
					isLocked = false;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	private class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

		private TableRow trDate1;
		private TableRow trDate2;
		private TableRow trNumber;

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// The table rows are looked up on first use and cached.
			if (trDate1 == null)
				trDate1 = (TableRow) findViewById(R.id.trDate1);
			if (trDate2 == null)
				trDate2 = (TableRow) findViewById(R.id.trDate2);
			if (trNumber == null)
				trNumber = (TableRow) findViewById(R.id.trNumber);

			// This switch sets which input row is shown: the end picker for rData, the number row
			// for rWart, and neither for rbNow.
			switch (checkedId) {
			case R.id.rbNow:
				dtpDataDo.updateDate(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE));
				trDate2.setVisibility(View.GONE);
				trNumber.setVisibility(View.GONE);
				break;
			case R.id.rData:
				trDate2.setVisibility(View.VISIBLE);
				trNumber.setVisibility(View.GONE);
				break;
			case R.id.rWart:
				trDate2.setVisibility(View.GONE);
				trNumber.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// Recalculates in every case, including an unknown id, so the results always match the
			// current mode.
			dtpDateChangedListener.onDateChanged(null, 0, 0, 0);
		}
	}

	private class ButtonOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Flips between adding and subtracting and updates the button label to match before
			// recalculating.
			isPlusMode = !isPlusMode;
			if (isPlusMode)
				butAdd.setText(appResources.getString(R.string.plus));
			else
				butAdd.setText(appResources.getString(R.string.minus));

			butAdd.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);

			dtpDateChangedListener.onDateChanged(null, 0, 0, 0);

		}
	};

	private class EditTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// afterTextChanged runs once the edit is applied, so getText in onDateChanged sees the
			// new value. Clearing the field also recalculates.
			dtpDateChangedListener.onDateChanged(null, 0, 0, 0);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}
}
