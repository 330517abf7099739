/*
 * Collects a feedback form made of problem checkboxes, an optional email and two free-text fields,
 * and posts it through FeedbackApi. onCreate builds the views, then creates the API client from
 * the intent's "endpoint" extra, finishing the activity if that extra is absent. A submit click
 * runs buildFeedback, which validates the email and turns each checked box into a FeedbackItem.
 * submitFeedback then sends the request off the main thread and reports progress, success or
 * failure with toasts. A successful, non-empty reply clears the form, and onDestroy disposes any
 * pending submission and shuts the client down.
 */
package app.vpnclient.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.error.ANError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.FeedbackApi;
import unnamed.FeedbackToast;
import unnamed.LinkOpener;
import unnamed.FeedbackItem;
import unnamed.ToolbarActivity;

public class FeedbackActivity extends ToolbarActivity {

    private final String TAG = FeedbackActivity.class.getSimpleName();

    private EditText emailField;
    private EditText sitesAppsField;
    private EditText otherProblemsField;
    private CheckBox tooMuchAdsBox;
    private CheckBox cannotConnectBox;
    private CheckBox limitedSitesBox;
    private CheckBox speedTooSlowBox;
    private CheckBox autoDisconnectedBox;
    private CheckBox serverFullBox;
    private CheckBox otherProblemsBox;
    private Button submitButton;

    /**
     * Current submission, kept so that a later submit and onDestroy can dispose a request still in
     * flight.
     */
    private DisposableSingleObserver<String> submitObserver;
    private FeedbackApi apiClient;

    private Pattern emailPattern  = Pattern.compile("[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}", Pattern.CASE_INSENSITIVE);
    /**
     * Reassigned on every isValidEmail call; it carries nothing from one check to the next.
     */
    private Matcher matcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // May call finish() when the extras or the endpoint are missing, in which case apiClient
        // stays null.
        initApiClient();
    }

    private void initViews() {
        setContentView(R.layout.as_layout_feedback_activity);
        setupToolbar();

        submitButton = findViewById(R.id.btnSubmitFeedback);
        tooMuchAdsBox = findViewById(R.id.chkTooMuchAds);
        cannotConnectBox = findViewById(R.id.chkCannotConnect);
        limitedSitesBox = findViewById(R.id.chkLimitedSitesApps);
        speedTooSlowBox =  findViewById(R.id.chkSpeedIsTooSlow);
        autoDisconnectedBox = findViewById(R.id.chkAutoDisconnected);
        serverFullBox = findViewById(R.id.chkServerIsFullOrSleepy);
        otherProblemsBox = findViewById(R.id.chkOtherProblems);
        emailField = findViewById(R.id.edtEmail);
        sitesAppsField = findViewById(R.id.edtListSitesApps);
        otherProblemsField = findViewById(R.id.edtOtherProblems);

        // Shows the sites/apps text field only while this box is checked; typed text stays in the
        // hidden field but is sent only when the box is checked.
        limitedSitesBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                sitesAppsField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        submitButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid email stops the submit with a toast; an empty email is accepted.
                try {
                    LinkOpener request = buildFeedback();
                    submitFeedback(request);
                } catch (InvalidEmailException e) {
                    Toast.makeText(FeedbackActivity.this, R.string.invalid_email_addr, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The uuid comes from the "uuid" extra and defaults to "". Each checked box adds one item
     * keyed by the box's view tag, in a fixed order. Only the limited-sites and other-problems
     * items carry text; the rest send "". Every box needs a tag set in the layout, or
     * getTag().toString() throws.
     */
    private LinkOpener buildFeedback() throws InvalidEmailException {
        String uuid = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("uuid", "");
        }

        String emailAddr = emailField.getText().toString();
        // Validation is skipped for an empty field: "" passes, while "bob@" throws.
        if (!TextUtils.isEmpty(emailAddr) && !isValidEmail(emailAddr)) {
            throw new InvalidEmailException("Invalid Email");
        }

        LinkOpener request = new LinkOpener(getPackageName(), uuid, emailAddr);
        List<FeedbackItem> feedbackItems = new ArrayList<>();
        if (tooMuchAdsBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(tooMuchAdsBox.getTag().toString(), ""));
        }
        if (cannotConnectBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(cannotConnectBox.getTag().toString(), ""));
        }
        if (limitedSitesBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(limitedSitesBox.getTag().toString(),
                                    sitesAppsField.getText().toString()));
        }
        if (speedTooSlowBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(speedTooSlowBox.getTag().toString(), ""));
        }
        if (autoDisconnectedBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(autoDisconnectedBox.getTag().toString(), ""));
        }
        if (serverFullBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(serverFullBox.getTag().toString(), ""));
        }
        if (otherProblemsBox.isChecked()) {
            feedbackItems.add(new FeedbackItem(otherProblemsBox.getTag().toString(),
                                otherProblemsField.getText().toString()));
        }
        // The list is empty when no box is checked, and submitFeedback then sends nothing.
        request.setItems(feedbackItems);

        return request;
    }

    /**
     * Unchecking limitedSitesBox also hides its text field through the change listener; the email
     * field is left as entered.
     */
    protected void clearForm() {
        sitesAppsField.setText("");
        otherProblemsField.setText("");
        tooMuchAdsBox.setChecked(false);
        cannotConnectBox.setChecked(false);
        limitedSitesBox.setChecked(false);
        speedTooSlowBox.setChecked(false);
        autoDisconnectedBox.setChecked(false);
        serverFullBox.setChecked(false);
        otherProblemsBox.setChecked(false);
    }

    private boolean isValidEmail(String emailAddr) {
        matcher = emailPattern.matcher(emailAddr);
        return matcher.matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A missing bundle or an empty "endpoint" is logged and ends the activity.
     */
    private void initApiClient() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Log.e(TAG, "Extra Bundle is null...");
            finish();
            return;
        }

        String endpoint = bundle.getString("endpoint", "");
        if (TextUtils.isEmpty(endpoint)) {
            Log.e(TAG, "Endpoint is empty!!!");
            finish();
            return;
        }

        apiClient = new FeedbackApi(endpoint);
    }

    private void submitFeedback(final LinkOpener request) {
        // Nothing is sent, and nothing is shown to the user, for a null request or one with no
        // checked boxes.
        if (request == null || request.getItems() == null || request.getItems().isEmpty()) {
            return;
        }

        // Disposing the earlier submission stops its callbacks from showing toasts or clearing the
        // form after this one starts.
        if (submitObserver != null) {
            submitObserver.dispose();
        }
        // The call runs on the IO scheduler, and results are delivered on the main thread so that
        // toasts and form changes happen on the UI thread.
        submitObserver = apiClient.submit(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubmitting(request);
                    }
                })
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onSubmitSuccess(request, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error is ignored, and no failure toast is shown.
                        if (e == null) {
                            return;
                        }

                        onSubmitFailure(e);
                    }
                });
    }

    protected void onSubmitting(LinkOpener request) {
        FeedbackToast.make(this, "Composing your feedback", Toast.LENGTH_SHORT,
                FeedbackToast.TYPE_PROGRESS).show();
    }

    protected void onSubmitSuccess(LinkOpener request, String s) {
        // An empty reply counts as neither success nor failure: no toast is shown and the form is
        // kept.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        FeedbackToast.make(this, "Your feedback is posted successfully", Toast.LENGTH_SHORT,
                FeedbackToast.TYPE_SUCCESS).show();

        clearForm();
    }

    protected void onSubmitFailure(Throwable e) {
        // ANError failures show their error code in the toast; any other throwable gets a plain
        // "Failure" toast, and both are printed.
        if (e instanceof ANError) {
            FeedbackToast.make(this, "Failure (error code: " + ((ANError) e).getErrorCode() + ")",
                    Toast.LENGTH_SHORT, FeedbackToast.TYPE_ERROR).show();

            e.printStackTrace();
            return;
        }
        FeedbackToast.make(this, "Failure", Toast.LENGTH_SHORT, FeedbackToast.TYPE_ERROR).show();
        e.printStackTrace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try also covers apiClient being null after an early finish(); the resulting
        // exception is caught and printed.
        try {
            // Disposing keeps a late reply from reaching the destroyed activity.
            if (submitObserver != null && !submitObserver.isDisposed()) {
                submitObserver.dispose();
            }

            apiClient.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
