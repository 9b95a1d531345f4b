/*
 * Drives MainActivity through Robolectric and checks the labels it shows after each change to its
 * radio group, date pickers, number field, period spinner and plus/minus button. Each test gets a
 * fresh activity from start, so both pickers begin on today with the rbNow radio checked. The
 * helpers read labels and row visibility by id. Spinner changes are followed by idling the main
 * looper before any result is read.
 */
package com.belsavo.simpledatecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private DatePicker from;
	private DatePicker to;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		from = (DatePicker) activity.findViewById(R.id.dtpDataOd);
		to = (DatePicker) activity.findViewById(R.id.dtpDataDo);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Picker months run from 0 to 11 while LocalDate months run from 1 to 12, so updateDate(2020,
	 * 0, 31) reads back as 2020-01-31.
	 */
	private static LocalDate date(DatePicker picker) {
		return new LocalDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
	}

	private void assertCounts(int days, int weeks, int months, int years) {
		assertEquals("Days: " + days, text(R.id.txtResultDays));
		assertEquals("Weeks: " + weeks, text(R.id.txtResultWeeks));
		assertEquals("Months: " + months, text(R.id.txtResultMonths));
		assertEquals("Years: " + years, text(R.id.txtResultYear));
	}

	private void assertShown(int row, boolean shown) {
		assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(row).getVisibility());
	}

	private void check(int radio) {
		((RadioGroup) activity.findViewById(R.id.rgWybor)).check(radio);
	}

	/**
	 * Only the prefix is compared, so any text after the date is ignored; the whole label is the
	 * failure message.
	 */
	private void assertDate(String date) {
		assertTrue(text(R.id.txtResult), text(R.id.txtResult).startsWith("Date: " + date));
	}

	@Test
	public void startsOnTodayWithNothingBetween() {
		LocalDate today = LocalDate.now();
		assertEquals(today, date(from));
		assertEquals(today, date(to));
		assertEquals(R.id.rbNow, ((RadioGroup) activity.findViewById(R.id.rgWybor))
				.getCheckedRadioButtonId());
		assertShown(R.id.trDate2, false);
		assertShown(R.id.trNumber, false);
		assertDate(today.toString());
		assertEquals("Period: 0 days", text(R.id.txtResultAll));
		assertCounts(0, 0, 0, 0);
	}

	@Test
	public void getContextReturnsTheCreatedActivity() {
		assertSame(activity, MainActivity.getContext());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
	}

	@Test
	public void toTodayCountsFromThePickedDateAndResetsTheEndPicker() {
		LocalDate today = LocalDate.now();
		check(R.id.rData);
		// Moving the end picker to 2000-01-01 first lets the later check show that choosing rbNow
		// puts it back on today.
		to.updateDate(2000, 0, 1);
		LocalDate start = today.minusDays(10);
		from.updateDate(start.getYear(), start.getMonthOfYear() - 1, start.getDayOfMonth());
		check(R.id.rbNow);
		assertEquals(today, date(to));
		assertShown(R.id.trDate2, false);
		assertDate(today.toString());
		assertEquals("Period: 10 days", text(R.id.txtResultAll));
		// Ten days hold one whole week (10 / 7 truncated) and no whole month or year.
		assertCounts(10, 1, 0, 0);
	}

	@Test
	public void toDateCountsBetweenTwoPickedDates() {
		check(R.id.rData);
		assertShown(R.id.trDate2, true);
		assertShown(R.id.trNumber, false);
		from.updateDate(2020, 0, 31);
		to.updateDate(2021, 2, 3);
		assertDate("2021-03-03");
		assertEquals("Period: 1 year, 1 month, 3 days", text(R.id.txtResultAll));
		// From 2020-01-31 a year reaches 2021-01-31 (366 days across the leap day), and 31 more
		// reach 2021-03-03: 397 days, 56 weeks, 13 months.
		assertCounts(397, 56, 13, 1);
		// no separator after the last printed field
		to.updateDate(2021, 0, 31);
		assertEquals("Period: 1 year", text(R.id.txtResultAll));
		// an earlier end gives negative counts
		to.updateDate(2019, 0, 31);
		// A year back from 2020-01-31 spans no leap day, giving -365 days and -52 whole weeks.
		assertCounts(-365, -52, -12, -1);
	}

	@Test
	public void addPutsTheNumberOfPeriodsOnTheStartDate() {
		check(R.id.rWart);
		assertShown(R.id.trDate2, false);
		assertShown(R.id.trNumber, true);
		from.updateDate(2020, 0, 31);
		assertDate("2020-01-31");
		((EditText) activity.findViewById(R.id.edtNumber)).setText("1");
		assertDate("2020-02-01");
		// With a count of one, spinner positions 1 to 3 move 2020-01-31 by a week, then a month
		// clamped to the leap-year 2020-02-29, then a year; position 0 gave 2020-02-01.
		String[] expected = { "2020-02-07", "2020-02-29", "2021-01-31" };
		for (int position = 1; position <= 3; position++) {
			((Spinner) activity.findViewById(R.id.spinPeriod)).setSelection(position);
			ShadowLooper.idleMainLooper();
			assertDate(expected[position - 1]);
		}
		// a number too large to count with marks the field and keeps the last results
		EditText number = (EditText) activity.findViewById(R.id.edtNumber);
		for (String tooLarge : new String[] { "3000000000", "300000000", "6000000" }) {
			number.setText(tooLarge);
			assertEquals("Number too large", String.valueOf(number.getError()));
			// The year period is still selected, so the shown date stays at the last good result.
			assertDate("2021-01-31");
		}
		number.setText("2");
		assertNull(number.getError());
		// Two years from 2020-01-31 with the year period still selected.
		assertDate("2022-01-31");
	}

	@Test
	public void plusMinusButtonFlipsTheModeAndRecalculates() {
		check(R.id.rWart);
		// Starting on 2020-03-31 and adding one unit of spinner position 2 shows how month ends
		// clamp in both directions.
		from.updateDate(2020, 2, 31);
		((EditText) activity.findViewById(R.id.edtNumber)).setText("1");
		((Spinner) activity.findViewById(R.id.spinPeriod)).setSelection(2);
		ShadowLooper.idleMainLooper();
		View button = activity.findViewById(R.id.butAdd);
		assertEquals("+", text(R.id.butAdd));
		button.performClick();
		assertEquals("-", text(R.id.butAdd));
		// One month back from 2020-03-31 clamps to 2020-02-29, 31 days earlier, which is four
		// whole weeks.
		assertDate("2020-02-29");
		assertCounts(-31, -4, -1, 0);
		button.performClick();
		assertEquals("+", text(R.id.butAdd));
		// Adding again clamps the same start to 2020-04-30.
		assertDate("2020-04-30");
	}
}
