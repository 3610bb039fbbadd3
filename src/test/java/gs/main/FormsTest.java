/*
 * Robolectric tests of the form and link screens. Each test starts from a fresh launch, fills
 * EditTexts, clicks submit and reads either the latest toast or the next started intent. The
 * loyalty and contact forms must toast on a bad field and start nothing, and must send a mail
 * intent once every field passes. The catalogue buttons ask for confirmation in a dialog before
 * opening a view intent. Because nextStarted removes what it returns, a null after several failed
 * submits shows that none of them queued an intent.
 */
package gs.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Set in setUp by AppHost.launch, so every test begins on the main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.launch();
    }

    /**
     * Values are matched to ids by index, so values must be at least as long as ids.
     */
    private static void fill(Activity form, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * The order here matches VALID and the index that submitLoyalty replaces, for example index 2
     * is the date of birth.
     */
    private static final int[] LOYALTY = {R.id.nameET, R.id.surnameET, R.id.dobET, R.id.idET, R.id.addressET,
            R.id.phoneET, R.id.mobileET, R.id.emailET, R.id.noET};

    /**
     * Every value passes its field's check, so swapping in one bad value tests that check alone;
     * the date is month, day, year.
     */
    private static final String[] VALID = {"Ann", "Lee", "03/15/1990", "12345M", "1 Main Street", "21000000",
            "79000000", "ann@mail.example", "4"};

    /**
     * Cloning VALID means each call starts from all-valid values, so the toast returned comes from
     * the one field that was replaced.
     */
    private static String submitLoyalty(LoyaltyCardActivity form, int field, String value) {
        String[] values = VALID.clone();
        values[field] = value;
        fill(form, LOYALTY, values);
        form.findViewById(R.id.loyaltySubmitButton).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Presses the positive button of the most recent dialog, idles so that a posted start can run,
     * then returns the intent that was started.
     */
    private static Intent confirmCatalogue() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        return AppHost.nextStarted();
    }

    @Test
    public void validLoyaltyApplicationSendsAnEmail() {
        main.findViewById(R.id.cardButtonText).performClick();
        // The path runs from the main screen's card button to the info screen, then through its
        // apply button to the form.
        LoyaltyInfoActivity info = (LoyaltyInfoActivity) AppHost.followNext();
        info.findViewById(R.id.loyaltyApplyButton).performClick();
        LoyaltyCardActivity form = (LoyaltyCardActivity) AppHost.followNext();
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(2);
        // Idling lets the spinner's selection callback run before the form is submitted.
        AppHost.idle();
        fill(form, LOYALTY, VALID);
        form.findViewById(R.id.loyaltySubmitButton).performClick();

        // With every field valid, submit starts an ACTION_SEND intent instead of showing a toast.
        Intent mail = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"info@store.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject ends with the name and the surname joined by one space.
        assertEquals("Loyalty Card Application - Ann Lee", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Pick Up Supermarket: Store Branch 3"));
    }

    @Test
    public void loyaltyFormChecksEachFieldInTurn() {
        // The form is started directly by its action, since this test covers only validation.
        LoyaltyCardActivity form = (LoyaltyCardActivity) AppHost.start(new Intent("android.intent.action.LOYALTYCARDACTIVITY"));
        assertEquals("Name cannot be left empty", submitLoyalty(form, 0, ""));
        assertEquals("Surname cannot be left empty", submitLoyalty(form, 1, ""));
        // Each rejected date breaks month/day/year in one way: day first, an unpadded month, or
        // year-first order.
        assertEquals("Invalid date format", submitLoyalty(form, 2, "15/03/1990"));
        assertEquals("Invalid date format", submitLoyalty(form, 2, "3/15/1990"));
        assertEquals("Invalid date format", submitLoyalty(form, 2, "1990-03-15"));
        // The rejects are a four-digit ID, a one-word address, seven-digit phone and mobile
        // numbers where the valid ones have eight, an e-mail with no @ or nothing after the dot,
        // and a household of 20 or a non-number.
        assertEquals("Invalid ID card number...", submitLoyalty(form, 3, "1234"));
        assertEquals("Invalid address...", submitLoyalty(form, 4, "Home"));
        assertEquals("Invalid phone number...", submitLoyalty(form, 5, "2100000"));
        assertEquals("Invalid mobile number...", submitLoyalty(form, 6, "7900000"));
        assertEquals("Invalid e-mail address...", submitLoyalty(form, 7, "ann.mail.example"));
        assertEquals("Invalid e-mail address...", submitLoyalty(form, 7, "a@b."));
        assertEquals("Invalid number of household members...", submitLoyalty(form, 8, "20"));
        assertEquals("Invalid number of household members...", submitLoyalty(form, 8, "four"));
        // None of the failed submits queued an intent.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void contactFormSendsAnEmailOnlyWhenFull() {
        // Calling onOptionsItemSelected directly skips opening the menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.contact_option));
        ContactUsActivity form = (ContactUsActivity) AppHost.followNext();
        int[] fields = {R.id.nameET, R.id.subjectET, R.id.messageET};
        String[] toasts = {"Name cannot be left empty", "Subject cannot be left empty", "Message cannot be left empty"};
        // Each pass blanks exactly one field, and fill rewrites all three, so the field blanked on
        // the previous pass is filled again.
        for (int empty = 0; empty < 3; empty++) {
            String[] values = {"Ann", "Opening hours", "Hi"};
            values[empty] = "";
            fill(form, fields, values);
            form.findViewById(R.id.loyaltySubmitButton).performClick();
            assertEquals(toasts[empty], ShadowToast.getTextOfLatestToast());
        }
        assertNull(AppHost.nextStarted());

        fill(form, fields, "Ann", "Opening hours", "Hi");
        form.findViewById(R.id.loyaltySubmitButton).performClick();
        Intent mail = AppHost.nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Opening hours", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body holds a From line with the name, a blank line, then a Message line with the
        // text; the subject is not repeated in it.
        assertEquals("From: \nAnn\n\nMessage: \nHi", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Choosing the contact option while already on the contact screen only shows a toast.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.contact_option));
        assertEquals("Contact Us is already initialized.", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void updateWithoutANetworkOnlySaysSo() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        OfferInfoActivity info = (OfferInfoActivity) AppHost.start(new Intent("android.intent.action.OFFERINFOACTIVITY"));
        // through the options panel that the screen's own onCreateOptionsMenu fills
        info.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.update_option, 0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Without a network, update shows only the toast and opens no screen.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void catalogueAndLinksOpenTheirPages() {
        // The favourites button on the main screen opens the confirmation dialog, which
        // confirmCatalogue accepts.
        main.findViewById(R.id.favouritesButtonText).performClick();
        assertEquals("http://store.example/wp-content/uploads/2013/11/Gifts-Catalogue-2014.pdf",
                confirmCatalogue().getDataString());

        // The loyalty info button links to a different catalogue file than the main screen's
        // button does.
        LoyaltyInfoActivity info = (LoyaltyInfoActivity) AppHost.start(new Intent("android.intent.action.LOYALTYINFOACTIVITY"));
        info.findViewById(R.id.downloadCatalogueButton).performClick();
        assertEquals("http://store.example/wp-content/uploads/2013/01/Gift-Catalogue-2013.pdf",
                confirmCatalogue().getDataString());

        // The logo and the social button start view intents straight away, with no dialog, so
        // nextStarted is read at once.
        main.findViewById(R.id.logoView).performClick();
        assertEquals("http://www.store.example", AppHost.nextStarted().getDataString());
        info.findViewById(R.id.fbButton).performClick();
        assertEquals("https://www.facebook.com/ExampleStorePage", AppHost.nextStarted().getDataString());

        main.findViewById(R.id.offerText).performClick();
        // The offer text opens the offer info screen.
        assertTrue(AppHost.followNext() instanceof OfferInfoActivity);
    }
}
