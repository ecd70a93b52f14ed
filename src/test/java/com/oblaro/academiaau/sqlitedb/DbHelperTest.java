/*
 * Tests the local SQLite store for currencies and translations through DbHelper. ProjectUtils and
 * TranslationManager read back what it holds. Each test inserts, checks and then deletes its rows,
 * so the tables end up empty.
 */
package com.oblaro.academiaau.sqlitedb;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.oblaro.academiaau.managers.TranslationManager;
import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto;
import com.oblaro.academiaau.modules.login.TranslationKeys;
import com.oblaro.academiaau.utils.ProjectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedCurrenciesGiveTheSymbolOfABillsCurrencyAndAreReplacedNotDoubled() {
        DbHelper db = new DbHelper(context);
        ArrayList<CurrencyDto> list = new ArrayList<>(Arrays.asList(new CurrencyDto("1", "Rupee", "INR"), new CurrencyDto("2", "Dollar", "USD")));
        db.insertAllCurrency(list);
        // Inserting the same two currencies twice still leaves two rows, so a repeated insert
        // replaces rows instead of adding more.
        db.insertAllCurrency(list);
        assertEquals(2, db.getAllCurrency().size());
        // Id 2 matches the USD entry, whose symbol is $.
        assertEquals("$", ProjectUtils.getCurrencySymbol("2", db.getAllCurrency()));
        db.deleteCurrencyDB();
        assertEquals(0, db.getAllCurrency().size());
    }

    @Test
    public void aStoredTranslationReplacesTheEnglishTextAndTheCustomersValueComesFirst() {
        // With nothing stored, the key gives its English text.
        assertEquals("Date of birth", new TranslationManager(context).getDateOfBirthKey());
        DbHelper db = new DbHelper(context);
        ArrayList<TranslationKeys> list = new ArrayList<>();
        // The customer's value here is the text "null", which counts as unset, so the translation
        // Geburtsdatum is used.
        list.add(new TranslationKeys("1", "dateOfBirth", "Geburtsdatum", "null"));
        list.add(new TranslationKeys("2", "absent", "Abwesend", "Nicht da"));
        db.insertAllTranslation(list);
        TranslationManager translations = new TranslationManager(context);
        assertEquals("Geburtsdatum", translations.getDateOfBirthKey());
        // When a customer's value is set, it wins over the translation: Nicht da rather than
        // Abwesend.
        assertEquals("Nicht da", translations.getAbsentKey());
        db.deleteTranslationDB();
        // After the delete, the English text returns.
        assertEquals("Absent", new TranslationManager(context).getAbsentKey());
    }
}
