/*
 * Drives the login screen, where the user signs in with either an email or a member number plus a
 * password; two radio buttons switch between those fields with a fade. checkFields validates the
 * input and sends a login request with id 1. On success the answer becomes a User that replaces
 * the stored one and is handed to SynchronizerDataSingleton; DataLoader then runs, and when it
 * reports mode 1 a details request with id 4 adds the first name before goToNextScreen leaves the
 * screen. Error DA-001 opens a date picker and resends the login with the chosen birth date. Every
 * failure path closes the shared progress dialog and re-enables the login button.
 */
package com.daltetra.citymatchday.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.ForgotMyPasswordActivity;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.activities.RegisterActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.datamodel.ResponseLogin;
import com.daltetra.citymatchday.interfaces.IFinishLoadData;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.device.RequestLogin;
import com.daltetra.citymatchday.io.device.RequestUserDetails;
import com.daltetra.citymatchday.utils.FieldValidator;
import com.daltetra.citymatchday.utils.LocalizerMessages;
import com.daltetra.citymatchday.utils.loader.DataLoader;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.Calendar;
import java.util.Date;

public class LoginFragment extends CityMatchDayFragment implements Request.RequestListener,
        IFinishLoadData {


    /**
     * Filled by checkFields and read again by the date picker listener, so the values typed at the
     * failed attempt are the ones resent with the birth date.
     */
    private String email;

    @InjectView(R.id.loginEmailEditText)
    EditText emailEditText;
    @InjectView(R.id.loginPasswordEditText)
    EditText passwordEditText;
    private String password;
    private SynchronizerDataSingleton singleData;
    private CityMatchDayApplication mApplication;
    @InjectView(R.id.loginMemberEditText)
    EditText memberNoEditText;
    @InjectView(R.id.loginButton)
    Button loginButton;
    private String memberNo;
    @InjectView(R.id.radioGroupGenre)
    RadioGroup radioGroup;
    @InjectView(R.id.radioButtonMale)
    RadioButton radioButtonMale;
    @InjectView(R.id.radioButtonFemale)
    RadioButton radioButtonFemale;
    @InjectView(R.id.textViewForgotPassword)
    TextView textViewForgotPass;
    @InjectView(R.id.btnCreateNewAccount)
    Button textViewCreateAccount;

    /**
     * Holds this fragment so the anonymous date listener, where this means the listener, can pass
     * the fragment as the request callback.
     */
    private LoginFragment loginFragment;
    private AlphaAnimation animationAppear;
    private AlphaAnimation animationDisappear;
    private ProgressDialog dialog;
    /**
     * Reset to 1 each time the picker opens and incremented on every onDateSet. Only even values
     * act: the first call makes it 2 and is handled, a second call makes it 3 and is ignored.
     */
    private int timesCalledDateSet = 1;
    private User user;
    /**
     * True while the email field is visible and the member number field is gone. It flips only
     * when the fade-out ends, so a login tap during the 400 ms fade still uses the old mode.
     */
    private boolean flagEmail = true;


    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        // ButterKnife.inject must follow inflation because it finds the views inside
        // mViewFragment, and it throws if any bound view is missing from the layout.
        mViewFragment = inflater.inflate(R.layout.login_fragment, container, false);
        ButterKnife.inject(this,mViewFragment);

        loginFragment = this;

        // The span covers the text from index 0 to its full length, so the whole forgot-password
        // label is underlined.
        SpannableString content = new SpannableString(textViewForgotPass.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textViewForgotPass.setText(content);
        textViewForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.goToIntent(new Intent(mActivity, ForgotMyPasswordActivity.class));
            }
        });
        // The fade-in runs from alpha 0 to 1 and the fade-out from 1 to 0, each for 400 ms. Only
        // the fade-out has a listener; the fade-in is attached to whichever field becomes visible.
        animationAppear = new AlphaAnimation(0, 1);
        animationAppear.setDuration(400);
        animationDisappear = new AlphaAnimation(1, 0);
        animationDisappear.setDuration(400);

        // Swaps the email and member number fields once the fade-out ends
        animationDisappear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Email was showing, so the member number field replaces it; the else branch swaps
                // back the other way.
                if(flagEmail){
                    memberNoEditText.setVisibility(View.VISIBLE);
                    memberNoEditText.setAnimation(animationAppear);
                    emailEditText.setVisibility(View.GONE);
                    flagEmail = false;
                }else{
                    emailEditText.setVisibility(View.VISIBLE);
                    emailEditText.setAnimation(animationAppear);
                    memberNoEditText.setVisibility(View.GONE);
                    flagEmail=true;
                }
                Log.d("onAnimation end Email "+flagEmail);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // One dialog is built here and reused by every request, so it must exist before
        // checkFields runs. Touching outside it does not close it.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getResources().getString(R.string.general_loading));
        dialog.setCanceledOnTouchOutside(false);

        return mViewFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onRequestResponse and goToNextScreen read both fields, so this must run before any login
        // response is handled.
        mApplication = (CityMatchDayApplication) mActivity.getApplication();
        singleData = SynchronizerDataSingleton.getInstance(mContext, mApplication);
    }

    /**
     * Email and member number are trimmed but the password is not, so spaces count toward its
     * length. When the field for the current mode is empty neither branch runs and nothing is
     * shown; for example, flagEmail true with an empty email does nothing.
     */
    @OnClick(R.id.loginButton)
    public void checkFields() {
        Log.d("checkFields");
        email = emailEditText.getText().toString().trim();
        password = passwordEditText.getText().toString();
        memberNo = memberNoEditText.getText().toString().trim();

        if (email != null && !email.equals("") && flagEmail) {
                if (!FieldValidator.validateEmail(email)) {
                    Utils.showDialog(getString(R.string.login_email_error), mContext);

                } else if (password.length() == 0) {
                    Utils.showDialog(getString(R.string.login_password_error), mContext);

                } else {
                    // The dialog is shown and the button disabled before the request starts, so a
                    // second tap cannot send another login; the response and error handlers undo
                    // both.
                    dialog.show();
                    RequestLogin request;
                    if (flagEmail) {
                        // The three empty strings are the day, month and year slots, which only
                        // the date picker path fills.
                        request = new RequestLogin(mContext, 1, email, password, "", "", "", "", this);
                    } else {
                        request = new RequestLogin(mContext, 1, "", password, memberNo, "", "", "", this);
                    }

                    loginButton.setEnabled(false);
                    request.execute();
                }

            } else if (memberNo != null && !memberNo.equals("") && !flagEmail) {

                // In member number mode only the password is checked; the number itself gets no
                // format check.
                if (password.length() == 0) {
                    Utils.showDialog(getString(R.string.login_password_error), mContext);
                } else {
                    dialog.show();
                    RequestLogin request;
                    if (flagEmail) {
                        request = new RequestLogin(mContext, 1, email, password, "", "", "", "", this);
                    } else {
                        request = new RequestLogin(mContext, 1, "", password, memberNo, "", "", "", this);
                    }

                    loginButton.setEnabled(false);
                    request.execute();
                }
            }

    }

    /**
     * A successful login (id 1) replaces every stored user with the new one and then starts the
     * data load. A successful details answer (id 4) stores the same user again, now with a first
     * name. A failed details answer closes the progress dialog and enables the login button again.
     */
    @Override
    public void onRequestResponse(int requestId, Object response, String codeApp) {
        if (requestId == 1) {
            ResponseLogin mResponseLogin = (ResponseLogin) response;
            if (mResponseLogin.getResult().equalsIgnoreCase("OK")) {
                DaoSession daoSession = mApplication.getDaoSession();
                UserDao userDao = daoSession.getUserDao();
                userDao.deleteAll();
                User user = new User();
                // The user's id is the member number from the answer; onFinishLoadData later sends
                // it with the details request.
                user.setId(mResponseLogin.getMember_no());
                user.setEmail(mResponseLogin.getEmail());
                user.setNickName(mResponseLogin.getNick_name());
                user.setDeviceCode(mResponseLogin.getDevice_code());
                user.setToken(mResponseLogin.getToken());
                // Kept in a field because the id 4 answer and onFinishLoadData both work on this
                // same object, so an id 4 answer can only follow an id 1 success.
                this.user = user;
                userDao.insertOrReplace(user);
                singleData.setUser(user);
                // The progress dialog stays open through the data load and the details request.
                callWSUserData();
            } else {
                if(dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
                loginButton.setEnabled(true);
                // Error DA-001 is answered by asking for the date of birth and logging in again
                if (mResponseLogin.getError().getCode().equals("DA-001")) {
                    showDatePickerDialog();
                } else {
                    // Any other error code is turned into text by LocalizerMessages and shown in a
                    // dialog.
                    String errorMessage = LocalizerMessages.localizeMessage(mResponseLogin.getError().getCode(), mContext);
                    Utils.showDialog(errorMessage, mContext);
                }
            }

        }else if(requestId == 4){
            ResponseLogin mResponseLogin = (ResponseLogin) response;
            if (mResponseLogin.getResult().equalsIgnoreCase("OK")) {
                DaoSession daoSession = mApplication.getDaoSession();
                UserDao userDao = daoSession.getUserDao();
                // The stored row is deleted and the same User, now with a first name, is written
                // again.
                userDao.deleteAll();
                user.setFirstName(mResponseLogin.getDetails().getFirst_name());
                userDao.insertOrReplace(user);
                singleData.setUser(user);
                // goToNextScreen acts only when the singleton reports every login request
                // complete; otherwise the dialog stays open.
                goToNextScreen();
            } else {
                if(dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
                loginButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onRequestError(int requestId, int responseCode, Object response, String codeApp) {
        // Each failure callback recovers the same way: close the dialog if it is showing,
        // re-enable the button and show the network error message.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        loginButton.setEnabled(true);
        Utils.showDialog(getString(R.string.general_exception_network), mContext);
    }

    @Override
    public void onRequestException(int requestId, String codeApp) {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        loginButton.setEnabled(true);
        // Unlike the other failure callbacks, this one shows no message once the activity is
        // finishing.
        if(!mActivity.isFinishing()){
            Utils.showDialog(mActivity.getString(R.string.general_exception_network),mContext);
        }

    }

    @Override
    public void onNetworkError(int requestId, String codeApp) {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        loginButton.setEnabled(true);
        Utils.showDialog(getString(R.string.general_exception_network), mContext);
    }

    private void showDatePickerDialog() {
        // The picker opens at today's date.
        Calendar mCalen = Calendar.getInstance();
        int day = mCalen.get(Calendar.DAY_OF_MONTH);
        int month = mCalen.get(Calendar.MONTH);
        int year = mCalen.get(Calendar.YEAR);

        timesCalledDateSet = 1;
        DatePickerDialog date = new DatePickerDialog(mActivity, datePickerListener, year, month, day);
        date.setTitle(getResources().getString(R.string.login_date_of_birth));
        date.show();

    }

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Only every second call is handled
            timesCalledDateSet++;
            if (timesCalledDateSet % 2 == 0) {
                int year = selectedYear;
                int month = selectedMonth;
                int day = selectedDay;

                Date now = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                // The calendar starts at the current time and only the year, month and day are
                // replaced, so the time of day matches now. The date is accepted only if strictly
                // earlier: picking today compares equal and is rejected, yesterday passes.
                calendar.set(selectedYear, month, day);
                if ((now.compareTo(calendar.getTime())) > 0) {
                    // Calendar months start at 0, so adding 1 sends 1 to 12; March arrives as 2
                    // and is sent as "3".
                    month += 1;
                    dialog.show();
                    RequestLogin request;
                    if (flagEmail) {
                        // Resends the login with the stored credentials, now with the birth date
                        // filled in, using the same request id 1 so the answer goes through the
                        // normal path.
                        request = new RequestLogin(mContext, 1, email, password, "", String.valueOf(day), String.valueOf(month), String.valueOf(year), loginFragment);
                    } else {
                        request = new RequestLogin(mContext, 1, "", password, memberNo, String.valueOf(day), String.valueOf(month), String.valueOf(year), loginFragment);
                    }

                    loginButton.setEnabled(false);
                    request.execute();
                } else {

                    Utils.showDialog(getString(R.string.login_error_invalid_birth_date), mContext);
                }
            }

        }
    };

    @OnClick(R.id.btnCreateNewAccount)
    public void goToRegister() {
        Intent iReg = new Intent(mActivity, RegisterActivity.class);
        mActivity.goToIntent(iReg);
    }

    @OnClick(R.id.radioButtonMale)
    public void onEmailClick() {
        // Starts the fade only while the member number field is showing; the fade-out listener
        // then makes the swap and sets flagEmail.
        if (!flagEmail) {
            memberNoEditText.startAnimation(animationDisappear);
        }
    }

    @OnClick(R.id.radioButtonFemale)
    public void onMemberClick() {
        if (flagEmail) {
            emailEditText.startAnimation(animationDisappear);
        }
    }

    public void callWSUserData() {
        // The loader is created with mode 1 and reports back through onFinishLoadData, which moves
        // on only for that mode.
        DataLoader dataLoader = new DataLoader(mContext, mActivity, this, 1);
        dataLoader.initLoad();
    }

    private void goToNextScreen() {
        if (singleData.completedAllRequestLogin()) {
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
            // Casts the host to LoginActivity to get the follow-up intent. The intent is started
            // only if it is set, but the activity finishes either way.
            Intent intentToGo = ((LoginActivity) mActivity).getmIntentToGo();
            if (intentToGo != null) {
                mActivity.goToIntent(intentToGo);
            }

            mActivity.finish();
        }
    }


    @Override
    public void onFinishLoadData(boolean state, int mode) {
        // The state flag is not checked, so the details request is sent after any mode-1 finish.
        // It uses the stored user's id and the password kept from checkFields.
        if (mode == 1) {
            RequestUserDetails requestUserDetails = new RequestUserDetails(mContext,4, user.getId(), password, this);
            requestUserDetails.execute();
        }
    }
}
