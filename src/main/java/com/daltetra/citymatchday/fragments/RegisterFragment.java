/*
 * Runs the registration form of the hosting RegisterActivity: it reads and validates the form and
 * sends a create-user request. On success it chains a login and a user-details request, then
 * stores the user and closes the activity. Every network reply arrives in onRequestResponse and is
 * told apart by request id: 0 for create-user, 1 for login, 4 for details. The login starts from
 * the welcome dialog rather than from the create-user reply, and nickName, mDeviceCode and
 * mHolderToken carry values from the login reply to the details reply. The birth date picker and
 * the country list write into fields that getUser and later steps read.
 */
package com.daltetra.citymatchday.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChanged;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.ConditionsActivity;
import com.daltetra.citymatchday.activities.RegisterActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.dao.User;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.UserDao;
import com.daltetra.citymatchday.datamodel.ResponseLogin;
import com.daltetra.citymatchday.datamodel.UserRegister;
import com.daltetra.citymatchday.io.Request;
import com.daltetra.citymatchday.io.device.RequestCreateUser;
import com.daltetra.citymatchday.io.device.RequestLogin;
import com.daltetra.citymatchday.io.device.RequestUserDetails;
import com.daltetra.citymatchday.io.device.ResponseCreateUser;
import com.daltetra.citymatchday.utils.FieldValidator;
import com.daltetra.citymatchday.utils.LocalizerMessages;
import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Request.RequestListener itself, so it is passed as the listener to each request it
 * starts and receives the success and failure callbacks for all of them.
 */
public class RegisterFragment extends CityMatchDayFragment implements Request.RequestListener {

    /**
     * Set in onActivityCreated. It receives the stored User after each successful login reply and
     * details reply.
     */
    private SynchronizerDataSingleton singleData;
    @InjectView(R.id.registerFirstnameEditText)
    EditText firstnameEditText;
    @InjectView(R.id.registerSurnameEditText)
    EditText surnameEditText;
    @InjectView(R.id.registerEmailEditText)
    EditText emailEditText;
    @InjectView(R.id.registerPasswordEditText)
    EditText passwordEditText;
    @InjectView(R.id.registerBirthDateEditText)
    EditText birthDateEditText;
    @InjectView(R.id.registerAddressLayout)
    LinearLayout addressLayout;
    @InjectView(R.id.addressAddressEditText)
    EditText addressEditText;
    @InjectView(R.id.addressAddress2EditText)
    EditText address2EditText;
    @InjectView(R.id.addressAddress3EditText)
    EditText address3EditText;
    @InjectView(R.id.addresPostcodeEditText)
    EditText addresPostcodeEditText;
    @InjectView(R.id.addressCityEditText)
    EditText addressCityEditText;
    @InjectView(R.id.addressCountryEditText)
    EditText addressCountryEditText;
    @InjectView(R.id.addressProvinceEditText)
    EditText addressProvinceEditText;
    @InjectView(R.id.radioButtonMale)
    RadioButton radioButtonMale;
    @InjectView(R.id.radioButtonFemale)
    RadioButton radioButtonFemale;
    @InjectView(R.id.phoneMobileEditText)
    EditText phoneMobileEditText;
    @InjectView(R.id.phoneWorkEditText)
    EditText phoneWorkEditText;
    @InjectView(R.id.phoneHomeEditText)
    EditText phoneHomeEditText;
    @InjectView(R.id.registerPostNewsToggle)
    CheckBox postNewsToggle;
    @InjectView(R.id.acceptTermsAndConditionsToggle)
    CheckBox acceptTermsAndConditionsToggle;
    @InjectView(R.id.btn_info)
    ImageView btn_info;

    private CityMatchDayApplication mApplication;
    /**
     * Kept as a field so the close-button listener built inside initDialogYouCanEnjoy can dismiss
     * the dialog it belongs to.
     */
    private Dialog dialogEnjoy;
    /**
     * nickName, mDeviceCode and mHolderToken are filled from the login reply (id 1) and reused
     * when the details reply (id 4) builds a fresh User.
     */
    private String nickName;
    private String mDeviceCode;
    private String mHolderToken;
    /**
     * Counts onDateSet calls starting at 1. The first call makes it 2 and is handled, the second
     * makes it 3 and is skipped, and the third makes it 4 and is handled again.
     */
    private int timesCalledDateSet=1;
    /**
     * Static, so one value is shared by every RegisterFragment instance and outlives any one of
     * them. showCountryDialog sets it from the chosen entry's code.
     */
    private static String countryCode;
    /**
     * Day, month and year text as written by datePickerListener. They stay null until a date has
     * been picked, and getUser passes them to UserRegister unchanged.
     */
    private String birthDay;
    private String birthMonth;
    private String birthYear;
    /**
     * Refers to this fragment so that anonymous dialog listeners, where this would mean the
     * listener object, can pass the fragment as the RequestListener.
     */
    private RegisterFragment registerFragment;

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {


            //Cada vez que se cierra el dialog el onDateSet salta dos veces, esto para evitarlo
            timesCalledDateSet++;
            if(timesCalledDateSet%2==0){

                int year = selectedYear;
                int month = selectedMonth;
                int day = selectedDay;

                Date dateSelected = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(dateSelected);

                c.set(selectedYear, selectedMonth, selectedDay);

                // The picker's month is zero-based, so a month index of 2 becomes 3 before it is
                // formatted.
                selectedMonth = selectedMonth + 1;

                // Values under 10 are padded to two digits. For 1 to 9, the hexadecimal %02X gives
                // the same digits as decimal, so 5 becomes 05. From 10 up, the value is written in
                // decimal as it is.
                if (selectedDay < 10)
                    birthDay = String.format("%02X", selectedDay);
                else
                    birthDay = String.valueOf(selectedDay);

                if (selectedMonth < 10)
                    birthMonth = String.format("%02X", selectedMonth);
                else
                    birthMonth = String.valueOf(selectedMonth);

                birthYear = String.valueOf(selectedYear);
                // This dd/MM/yyyy text, for example 05/03/1990, is what showDatePickerDialog
                // parses back to preset the picker.
                birthDateEditText.setText(birthDay + "/" + birthMonth + "/" + birthYear);
            }
        }
    };

    public static RegisterFragment newInstance() {
        RegisterFragment f = new RegisterFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);

        mViewFragment = inflater.inflate(R.layout.register_fragment, container, false);
        // Fills every @InjectView field and wires the click and focus handlers. No code may read
        // those fields before this call.
        ButterKnife.inject(this, mViewFragment);

        registerFragment=this;

        return mViewFragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // singleData needs the application object, so it is created here. It must exist before any
        // login reply arrives.
        mApplication = (CityMatchDayApplication) getActivity().getApplication();
        singleData =  SynchronizerDataSingleton.getInstance(mContext, mApplication);

        // TYPE_NULL keeps the soft keyboard from opening on these two fields, so their text
        // changes only through the date picker, the country list, or code such as
        // fillFieldsWithSocialLogin.
        birthDateEditText.setInputType(InputType.TYPE_NULL);
        addressCountryEditText.setInputType(InputType.TYPE_NULL);

        fillFieldsWithSocialLogin();
    }

    /**
     * Casts mActivity to RegisterActivity and prefills name, surname, country text and email, but
     * only when that activity reports a social login. countryCode is not set here; only the
     * field's text changes.
     */
    private void fillFieldsWithSocialLogin() {
        RegisterActivity registerActivity = (RegisterActivity) mActivity;
        if(registerActivity.ismIsSocialLogin()){
            firstnameEditText.setText(registerActivity.getmFirstName());
            surnameEditText.setText(registerActivity.getmLastName());
            addressCountryEditText.setText(registerActivity.getmCountry());
            emailEditText.setText(registerActivity.getmMail());
        }
    }

    /**
     * getUser shows its own error dialog and returns null when the form fails a check, so a
     * request is sent only for a built user. Id 0 routes the reply to the create-user branch of
     * onRequestResponse.
     */
    @OnClick(R.id.registerButton)
    public void register() {

        UserRegister user = getUser();

        if (user != null) {
            RequestCreateUser mRequestCreateUserAuth = new RequestCreateUser(mActivity,
                    0,user,this);
            mRequestCreateUserAuth.execute();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one dialog and
     * returning null: required fields empty, then an email that FieldValidator rejects, then terms
     * not accepted. Gender is Female only when that radio button is checked, and Male otherwise,
     * even when neither is checked. The birth date check reads the field's text, while the values
     * sent come from birthDay, birthMonth and birthYear.
     */
    public UserRegister getUser() {
        UserRegister user;

        Log.d("checkFields");
        //store GUI value in variables

        String gender = radioButtonFemale.isChecked() ? "Female" : "Male";

        String firstName = firstnameEditText.getText().toString();
        String surname = surnameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        String address = "NULL";
        String address2 = address2EditText.getText().toString();
        String address3 = address3EditText.getText().toString();
        String postCode = "NULL";
        String city = "NULL";
        String country = "NULL";
        String province = addressProvinceEditText.getText().toString();

        String mobile = phoneMobileEditText.getText().toString();
        String work = phoneWorkEditText.getText().toString();
        String home = phoneHomeEditText.getText().toString();

        boolean receivePostalNews = postNewsToggle.isChecked();

        boolean receiveMobileNews = true;
        boolean receiveMobileSms = true;
        boolean receiveMobileEmail = true;
        boolean receiveMobilePersonalisedOffers = true;

        //check the fields
        if (!firstName.isEmpty() && !surname.isEmpty() && !email.isEmpty() && !password.isEmpty()
                && !birthDateEditText.getText().toString().isEmpty()
                && !address.isEmpty() && !postCode.isEmpty() && !city.isEmpty() && !country.isEmpty()) {

            if(FieldValidator.validateEmail(email)) {

                if(acceptTermsAndConditionsToggle.isChecked()) {

                    String mr = "Mr";
                    countryCode = "NULL";

                    user = new UserRegister(mr,
                            firstName, surname, email,
                            password, birthDay, birthMonth, birthYear, gender,
                            address, address2, address3, postCode, city,
                            countryCode, province,
                            mobile, work, home,
                            receivePostalNews,receiveMobileNews, receiveMobileSms, receiveMobileEmail, receiveMobilePersonalisedOffers,
                            acceptTermsAndConditionsToggle.isChecked());

                }else{
                    Utils.showDialog(getString(R.string.register_error_accept_terms_and_conditions), mContext);
                    user = null;
                }

            }else{
                Utils.showDialog(getString(R.string.login_email_error),mContext);
                user = null;
            }

        }else{
            Utils.showDialog(getString(R.string.register_error_complete_fields), mContext);
            user = null;

        }

        return user;
    }

    /**
     * Dispatches on the id each request was created with, and ignores any id other than 0, 1 and
     * 4. Each branch treats a result equal to OK, ignoring case, as success. Otherwise it shows
     * the localized text for the reply's error code.
     */
    @Override
    public void onRequestResponse(int requestId, Object response, final String codeApp) {
        String errorMessage;
        ResponseCreateUser mResponseCreateUser;
        ResponseLogin mResponseLogin;
        ResponseLogin mResponseLoginDetails;

        switch(requestId) {
            case 0:
                mResponseCreateUser = (ResponseCreateUser) response;
                // On success the welcome dialog is shown only while the activity is not finishing.
                // The login itself starts when that dialog is closed or cancelled, not here.
                if (mResponseCreateUser.getResult().equalsIgnoreCase("OK")) {

                    //now do a login for logging user automatically
                    if(!mActivity.isFinishing())
                        initDialogYouCanEnjoy(mResponseCreateUser);

                } else {
                    errorMessage = LocalizerMessages.localizeMessage(mResponseCreateUser.getError().getCode(),
                            mContext);
                    if(!mActivity.isFinishing())
                        Utils.showDialog(errorMessage, mContext);
                }
                break;
            case 1:
                mResponseLogin = (ResponseLogin) response;

                if (mResponseLogin.getResult().equalsIgnoreCase("OK")){

                    // The stored user table is emptied before the insert, so after this branch it
                    // holds this one user, keyed by member number.
                    DaoSession daoSession = mApplication.getDaoSession();

                    UserDao userDao = daoSession.getUserDao();
                    userDao.deleteAll();

                    User user=new User();
                    user.setId(mResponseLogin.getMember_no());
                    user.setEmail(mResponseLogin.getEmail());
                    user.setFirstName(firstnameEditText.getText().toString());

                    nickName = mResponseLogin.getNick_name();
                    mDeviceCode = mResponseLogin.getDevice_code();

                    user.setDeviceCode(mDeviceCode);
                    mHolderToken = mResponseLogin.getToken();
                    user.setToken(mHolderToken);
                    userDao.insertOrReplace(user);

                    singleData.setUser(user);

                    // Requests user details with id 4, passing the member number and the password
                    // still in the form. Its reply completes the flow in the branch below.
                    RequestUserDetails requestUserDetails = new RequestUserDetails(mContext, 4,
                            user.getId(), passwordEditText.getText().toString(),this);
                    requestUserDetails.execute();

                }else {

                    errorMessage = LocalizerMessages.localizeMessage(mResponseLogin.getError().getCode(),
                            mContext);
                    Utils.showDialog(errorMessage, mContext);
                }

                break;
            case 4:

                // Builds a new User instead of updating the stored one, so the nickname, device
                // code and token come from the fields saved in branch 1.
                mResponseLoginDetails = (ResponseLogin) response;

                if (mResponseLoginDetails.getResult().equalsIgnoreCase("OK")){

                    DaoSession daoSession = mApplication.getDaoSession();

                    UserDao userDao = daoSession.getUserDao();
                    userDao.deleteAll();

                    User user=new User();
                    user.setId(mResponseLoginDetails.getMember_no());
                    user.setEmail(mResponseLoginDetails.getEmail());
                    user.setNickName(nickName);
                    user.setFirstName(firstnameEditText.getText().toString());
                    user.setDeviceCode(mDeviceCode);
                    user.setToken(mHolderToken);
                    userDao.insertOrReplace(user);

                    singleData.setUser(user);


                    // Casts the host to RegisterActivity. When the host supplies a follow-up
                    // intent, that screen opens before this activity finishes; otherwise the
                    // activity just finishes.
                    Intent intentToGo = ((RegisterActivity) mActivity).getmIntentToGo();
                    if (intentToGo != null) {
                        mActivity.goToIntent(intentToGo);
                    }
                    mActivity.finish();

                }else {

                    errorMessage = LocalizerMessages.localizeMessage(mResponseLoginDetails.getError().getCode(),
                            mContext);
                    Utils.showDialog(errorMessage, mContext);
                }

                break;
                default:
                    break;
        }

    }

    @OnClick(R.id.registerBirthDateEditText)
    public void showDatePickerDialogClicked(){
        showDatePickerDialog();
    }

    @OnFocusChanged(R.id.registerBirthDateEditText)
    public void showDatePickerDialog(){

        if(birthDateEditText.hasFocus()){
            int day;
            int month;
            int year;

            Calendar mCalen = Calendar.getInstance();
            day = mCalen.get(Calendar.DAY_OF_MONTH);
            month = mCalen.get(Calendar.MONTH);
            year = mCalen.get(Calendar.YEAR);

            if(birthDateEditText.getText()!=null && birthDateEditText.getText().toString().length()!=0){

                String[] date = birthDateEditText.getText().toString().split("/");

                try {
                    day = Integer.parseInt(date[0]);
                    month = Integer.parseInt(date[1]) - 1; // -1 because January is zero
                    year = Integer.parseInt(date[2]);
                }catch(Exception e){
                    //Si esta informado pero tiene algo extraño, se asigna fecha actual
                    day = mCalen.get(Calendar.DAY_OF_MONTH);
                    month = mCalen.get(Calendar.MONTH);
                    year = mCalen.get(Calendar.YEAR);
                }
            }else{
                //MostraPicker con fecha actual
                day = mCalen.get(Calendar.DAY_OF_MONTH);
                month = mCalen.get(Calendar.MONTH);
                year = mCalen.get(Calendar.YEAR);
            }

            DatePickerDialog date = new DatePickerDialog(
                    mActivity, datePickerListener, year, month, day);
            date.setTitle(getResources().getString(R.string.login_date_of_birth));
            date.show();

        }
    }

    /**
     * All three failure callbacks show the same network message whatever the request id. A failure
     * at create-user, login or details therefore looks alike to the user, and nothing is retried.
     */
    @Override
    public void onRequestError(int requestId, int responseCode, Object response, final String codeApp) {
        Utils.showDialog(getResources().getString(R.string.general_exception_network),mContext);
    }

    @Override
    public void onRequestException(int requestId, final String codeApp) {
        Utils.showDialog(getResources().getString(R.string.general_exception_network),mContext);
    }

    @Override
    public void onNetworkError(int requestId, final String codeApp) {
        Utils.showDialog(getResources().getString(R.string.general_exception_network),mContext);
    }

    @OnClick(R.id.addressCountryEditText)
    public void showCountryDialogClicked(){
        showCountryDialog();
    }

    /**
     * Shows the member number and the form's email, formatted into register_enjoy, and starts the
     * automatic login (id 1) when the user leaves the dialog. dismiss does not fire the cancel
     * listener, so the close button logs in once. Cancelling the dialog, for example with back,
     * logs in through the cancel listener instead.
     */
    private void initDialogYouCanEnjoy(final ResponseCreateUser responseCreateUser){

        dialogEnjoy = new Dialog(mContext, R.style.DialogSlideAnim);
        dialogEnjoy.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnjoy.setContentView(R.layout.dialog_enjoy_register);

        TextView tvText = (TextView) dialogEnjoy.findViewById(R.id.tvText);
        tvText.setText(String.format(mContext.getResources().getString(R.string.register_enjoy), responseCreateUser.getMember_no(),emailEditText.getText().toString()));

        dialogEnjoy.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogEnjoy.dismiss();

                //now do a login for logging user automatically
                RequestLogin mRequestLoginAuth = new RequestLogin(mContext,
                        1,
                        "",passwordEditText.getText().toString(),responseCreateUser.getMember_no(),"","","",registerFragment);
                mRequestLoginAuth.execute();

            }
        });
        dialogEnjoy.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                //now do a login for logging user automatically
                RequestLogin mRequestLoginAuth = new RequestLogin(mContext,
                        1,
                        "",passwordEditText.getText().toString(),responseCreateUser.getMember_no(),"","","",registerFragment);
                mRequestLoginAuth.execute();

            }
        });

        dialogEnjoy.show();
    }

    @OnFocusChanged(R.id.addressCountryEditText)
    public void showCountryDialog(){

        if(addressCountryEditText.hasFocus()){

            final Dialog dialog = new Dialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_listview);
            ListView listView = (ListView) dialog.findViewById(R.id.dialogListView);

            String[] allInfo = getResources().getStringArray(R.array.countries);
            String[] country =new String[allInfo.length];

            final ArrayList<JSONObject> objects = new ArrayList<JSONObject>();

            for (int i=0; i<country.length; i++){
                try {

                    JSONObject object = new JSONObject(allInfo[i]);
                    objects.add(object);
                    country[i] = object.getString("name");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, country);
            listView.setAdapter(adapter);

            // Picking an item dismisses the dialog and takes the JSON entry at the same position.
            // Its code goes to the static countryCode and its name into the field. If reading
            // either value throws JSONException, both are cleared to empty.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    dialog.dismiss();

                    JSONObject objectSelected;
                    try {
                        objectSelected = objects.get(position);

                        countryCode = (String) objectSelected.get("code");

                        addressCountryEditText.setText(objectSelected.getString("name"));

                    } catch (JSONException e) {
                        addressCountryEditText.setText("");
                        countryCode = "";
                    }

                }
            });

            // Dims the screen behind the dialog to 0.7. dimAmount only takes effect together with
            // FLAG_DIM_BEHIND.
            dialog.getWindow().getAttributes().dimAmount = 0.7f;
            dialog.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialog.show();

        }

    }

    @OnClick(R.id.btn_info)
    public void showConditions(){
        Intent iConditions = new Intent(mActivity, ConditionsActivity.class);
        mActivity.goToIntent(iConditions);
    }
}
