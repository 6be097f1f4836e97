/*
 * Shows one class's textbooks for a school, lets the user pick a medium, and, when the screen is
 * editable, submits each book's balanced quantity to the server. onCreate reads the book list and
 * school, mandal and class details from the intent extras, then calls setSpinner. setSpinner
 * groups the books by medium and fills the medium spinner. Picking a medium puts that medium's
 * books into mediumBasedClassBooks and shows them in the RecyclerView. The submit button runs
 * validate and then hitSubmitService, which both read that same list, and the server's response
 * code decides which screen comes next.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.ap.studentkits.helper.RequestHelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.adapter.BookaAdapter;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.Books;
import com.ap.studentkits.beans.Classes;
import com.ap.studentkits.beans.SubmitBookDetails;
import com.ap.studentkits.db.Common;
import com.ap.studentkits.helper.APICall;
import com.ap.studentkits.helper.RestAdapter;
import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.suplier.DashboardActivity;
import com.ap.studentkits.suplier.LoginActivity;
import com.ap.studentkits.utils.GlobalDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BooksActivity extends AppCompatActivity{

    /**
     * Progress dialog shown for the whole submit request; each exit path of hitSubmitService
     * dismisses it.
     */
    private ProgressDialog Asyncdialog;
    private RecyclerView booksRecycler;
    private LinearLayout submitBtn;
    /**
     * Filled from the intent extras; medium is set only when a real spinner entry is picked, and
     * Is_Editable equal to "Y" (ignoring case) is the only value that shows the submit button.
     */
    private String mandalId,schoolId,classId,Is_Editable,medium,
        school_name,mandal_name;

    /**
     * Starts empty, then is replaced by the serializable "BooksList" extra when extras are
     * present.
     */
    private List<Classes> booksList = new ArrayList<>();

    /**
     * Distinct trimmed medium names; the match is case-sensitive here but case-insensitive when
     * books are grouped in setSpinner.
     */
    Set<String> mediumkeysSet = new HashSet<>();
    private HashMap<String, List<Classes>> mediumBooksMap= new HashMap<>();
    /**
     * Rows currently displayed, checked and submitted; replaced by a new list on each medium
     * selection, but its elements are the same Classes objects held in mediumBooksMap.
     */
    List<Classes> mediumBasedClassBooks=new ArrayList<>();

    private Spinner mediumSpinner;
    private TextView headerTv;

    /**
     * Non-cancelable alert with a single Ok button that only closes it.
     */
    private void AlertUser(String msg){
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(BooksActivity.this).setCancelable(false).create();
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Ok",(dialog, which) -> {
            dialog.dismiss();

        });
        alertDialog.show();
    }

    /**
     * Shows the progress dialog before the connectivity check, so the offline branch must dismiss
     * it again.
     */
    private void hitSubmitService() {

        Asyncdialog.show();
        if (isConnectedToInternet()) {
            try {
                ArrayList<Books> booksArrayList = new ArrayList<>();
                // Each displayed row becomes one Books entry of book id and balanced quantity, in
                // display order.
                for (int i = 0; i < mediumBasedClassBooks.size(); i++) {
                    booksArrayList.add( new Books(mediumBasedClassBooks.get(i).getBookId(),mediumBasedClassBooks.get(i).getBalancedQty()));

                }
                // The request also carries the class and medium chosen on this screen and the
                // global financial year.
                SubmitBookDetails submitBookDetails = new SubmitBookDetails(Common.getUsername(), Common1.getSessionID(), "TextBooksSubmission", Common1.getVersion(),
                        schoolId, classId, GlobalDeclarations.financialYear, medium, booksArrayList, Common1.getSelectedAppType());

                APICall calls = RestAdapter.createService(APICall.class);
                Call<BaseResponse> call = calls.submitBooksQnty(submitBookDetails);
                // Asynchronous Retrofit call; the dialog stays up until onResponse or onFailure
                // runs.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // Dismissed first, so every branch below runs without the progress dialog.
                        Asyncdialog.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // Routes by response code: "200" goes back to the schools list,
                                // "203" to the dashboard, "205" to login, and any other code shows
                                // the server message and closes this screen.
                                if (response.body().getResponse_Code() != null && response.body().getResponse_Code().equalsIgnoreCase("200")) {

                                    new android.app.AlertDialog.Builder(BooksActivity.this)
                                            .setTitle(BooksActivity.this.getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                    // Rebuilds the school and mandal extras so that
                                                    // SchoolsListActivity is opened with the same
                                                    // context it needs; CLEAR_TOP removes the activities
                                                    // above an existing instance.
                                                    Intent intent = new Intent(BooksActivity.this, SchoolsListActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SchoolId", schoolId);
                                                    bundle.putString("SchoolName", school_name);
                                                    bundle.putString("Mandal_ID", mandalId);
                                                    bundle.putString("Mandal_Name", mandal_name);
                                                    bundle.putString("ScreenType","Schools");
                                                    intent.putExtras(bundle);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();

                                } else if ("203".equalsIgnoreCase(response.body().getResponse_Code())) {

                                    new android.app.AlertDialog.Builder(BooksActivity.this)
                                            .setTitle(BooksActivity.this.getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                    Intent intent = new Intent(BooksActivity.this, DashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();

                                } else if ("205".equalsIgnoreCase(response.body().getResponse_Code())) {

                                    new android.app.AlertDialog.Builder(BooksActivity.this)
                                            .setTitle(BooksActivity.this.getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                    Intent intent = new Intent(BooksActivity.this, LoginActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                }
                                            }).show();

                                } else {

                                    // Any unrecognised code, including a null one, ends up here;
                                    // OK closes only this screen.
                                    new android.app.AlertDialog.Builder(BooksActivity.this)
                                            .setTitle(BooksActivity.this.getString(R.string.app_name))
                                            .setMessage(response.body().getResponse_Message())
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).show();

                                }

                            } else {
                                // HTTP success with no body.
                                AlertUser("Something went wrong. Please try again");
                            }
                        } else {
                            AlertUser("Something went wrong. Please try again");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                        Asyncdialog.dismiss();
                        AlertUser("Something went wrong. Please try again");

                    }
                });

            } catch (Exception e) {
                // The progress dialog is dismissed only while it is showing and the activity is
                // not finishing.
                if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                    Asyncdialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // Offline path: the progress dialog shown above is dismissed before the alert, and no
            // request is sent.
            if (null != Asyncdialog && Asyncdialog.isShowing() && !isFinishing()) {
                Asyncdialog.dismiss();
            }
            AlertUser("Please connect to Internet");
        }
    }

    /**
     * Builds the medium-to-books map and the spinner. Example: the mediums "Telugu ", "English"
     * and "telugu" give the keys "Telugu", "English" and "telugu". Because grouping ignores case,
     * both Telugu-like keys get both Telugu books.
     */
    private void setSpinner(){


        for (int k = 0; k < booksList.size(); k++) {
            mediumkeysSet.add(booksList.get(k).getMedium().trim());
        }
        // The order comes from HashSet iteration, so the spinner's medium order is not fixed.
        String[] mediumArray = mediumkeysSet.toArray(new String[mediumkeysSet.size()]);
        List<Classes> classesBooksMap= new ArrayList<>();

        for(int i=0;i<mediumArray.length;i++){
            for(int j=0;j<booksList.size();j++){
                if(booksList.get(j).getMedium().trim().equalsIgnoreCase(mediumArray[i])){
                    classesBooksMap.add(booksList.get(j));
                }
            }
            mediumBooksMap.put(mediumArray[i],classesBooksMap);
            // A fresh list for each medium keeps the map's values from sharing one list.
            classesBooksMap=new ArrayList<>();
        }

        ArrayList<String> keyslist = new ArrayList<>();
        // The placeholder sits at position 0, so spinner position i refers to mediumArray[i - 1].
        keyslist.add("Select medium");
        for(int i=0;i<mediumArray.length;i++){
            keyslist.add(mediumArray[i]);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(BooksActivity.this, android.R.layout.simple_spinner_item, keyslist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mediumSpinner.setAdapter(dataAdapter);

        mediumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder, so only a real medium shows the list and, if
                // editable, the submit button.
                if(i > 0) {

                    submitBtn.setVisibility("Y".equalsIgnoreCase(Is_Editable) ? View.VISIBLE : View.GONE);
                    booksRecycler.setVisibility(View.VISIBLE);
                    medium = mediumSpinner.getSelectedItem().toString();
                    mediumBasedClassBooks = new ArrayList<>();
                    // Looked up by the selected text, which is exactly a key put into
                    // mediumBooksMap above.
                    mediumBasedClassBooks.addAll(mediumBooksMap.get(mediumSpinner.getSelectedItem().toString()));
                    BookaAdapter bookaAdapter = new BookaAdapter(BooksActivity.this, mediumBasedClassBooks);
                    RequestHelper.setupRecyclerView(1, booksRecycler);
                    booksRecycler.setAdapter(bookaAdapter);
                }
                else {
                    // With the placeholder selected, both the list and the submit button are
                    // hidden, so nothing can be submitted.
                    submitBtn.setVisibility(View.GONE);
                    booksRecycler.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * True only when an active network exists and is connected or connecting; a missing
     * ConnectivityManager counts as offline.
     */
    public boolean isConnectedToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (connectivity != null)
        {
            netInfo = connectivity.getActiveNetworkInfo();
        }
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);

        booksRecycler = findViewById(R.id.books_recycler);
        submitBtn = findViewById(R.id.submitBooksQty);
        mediumSpinner = findViewById(R.id.mediumSpinner);
        headerTv = findViewById(R.id.headerTv);

        // Without extras, booksList stays empty and the id fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            booksList = (List<Classes>) bundle.getSerializable("BooksList");
            mandalId = bundle.getString("Mandal_ID");
            schoolId = bundle.getString("SchoolId");
            classId = bundle.getString("Class");
            Is_Editable = bundle.getString("Is_Editable");
            school_name = bundle.getString("SchoolName");
            mandal_name = bundle.getString("Mandal_Name");

            headerTv.setText("Class - "+classId);

        }

        Asyncdialog = new ProgressDialog(BooksActivity.this);
        Asyncdialog.setMessage("Please wait...");
        Asyncdialog.setCancelable(false);
        Asyncdialog.setCanceledOnTouchOutside(false);

        // Must run after booksList is read from the extras, since it groups that list.
        setSpinner();

        // Sets the initial visibility; onItemSelected sets it again for each reported selection.
        if (!"Y".equalsIgnoreCase(Is_Editable)) {

            submitBtn.setVisibility(View.GONE);

        }else {

            submitBtn.setVisibility(View.VISIBLE);

        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent unless every displayed row has a quantity.
                if (validate()) {

                    hitSubmitService();
                }
            }
        });
    }

    /**
     * Returns false at the first row whose balanced quantity is null or empty and names that book.
     * Example: rows A="5", B="" alert "Please enter B balance quantity". An empty list passes.
     */
    public boolean validate(){

        for(int i=0;i<mediumBasedClassBooks.size();i++){
            if(mediumBasedClassBooks.get(i).getBalancedQty() == null || mediumBasedClassBooks.get(i).getBalancedQty().equalsIgnoreCase("")){
                AlertUser("Please enter "+ mediumBasedClassBooks.get(i).getBookTitle()+" balance quantity");
                return false;
            }
        }

        return true;
    }
}
