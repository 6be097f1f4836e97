/*
 * Declares the Retrofit service behind the app's HTTP calls to its backend: each method maps one
 * operation to a POST on a path relative to the Retrofit base URL. The request bean is serialized
 * by whatever converter the Retrofit instance was built with, and the reply is parsed into the
 * declared response class. Many methods share a path, for example Indent/Indent or
 * RejectedLoad/RejectedLoadDetails, so at a shared path only the body contents and the expected
 * response class tell operations apart. A caller gets an implementation from Retrofit.create,
 * calls a method to obtain a Call, and only then runs it with execute or enqueue; building the
 * Call sends nothing, and a single Call can be run only once. Four methods send multipart uploads
 * pairing a file part with a part named data, and one sends its metadata as query parameters
 * instead.
 */
package com.ap.studentkits.helper;

import com.ap.studentkits.activity.PdfTransferSubmissionResponse;
import com.ap.studentkits.beans.BagsRepSubmissionRequest;
import com.ap.studentkits.beans.BaseRequest;
import com.ap.studentkits.beans.BaseResponse;
import com.ap.studentkits.beans.DTMVehicleSubmissionReq;
import com.ap.studentkits.beans.DownloadDetailsReq;
import com.ap.studentkits.beans.DownloadDetailsRes;
import com.ap.studentkits.beans.FetchDashboardDetailsReq;
import com.ap.studentkits.beans.FetchDashboardDetailsRes;
import com.ap.studentkits.beans.FetchLoadDetailsRes;
import com.ap.studentkits.beans.FetchLoadsDetailsReq;
import com.ap.studentkits.beans.FetchLoadsDetailsRequest;
import com.ap.studentkits.beans.FetchLoadsDetailsResponse;
import com.ap.studentkits.beans.GetClassesReq;
import com.ap.studentkits.beans.GetClassesRes;
import com.ap.studentkits.beans.GetMandalReq;
import com.ap.studentkits.beans.GetMandalRes;
import com.ap.studentkits.beans.GetSchoolsReq;
import com.ap.studentkits.beans.GetSchoolsRes;
import com.ap.studentkits.beans.GetTransferClassesReq;
import com.ap.studentkits.beans.GetTransferClassesRes;
import com.ap.studentkits.beans.KitsAvailabilitySubmissionRequest;
import com.ap.studentkits.beans.LoginRequest;
import com.ap.studentkits.beans.LoginResponse;
import com.ap.studentkits.beans.MappingSchoolsSubmissionRequest;
import com.ap.studentkits.beans.MismatchLoadSubmissionRequest;
import com.ap.studentkits.beans.PdfResponse;
import com.ap.studentkits.beans.PdfSubmissionResponse;
import com.ap.studentkits.beans.ReceiveReplacementBagsSubmissionRequest;
import com.ap.studentkits.beans.ReceivedItemsSubmissionRequest;
import com.ap.studentkits.beans.RejectionSubmissionRequest;
import com.ap.studentkits.beans.ReplacementItemsMEOSubmissionRequest;
import com.ap.studentkits.beans.ReplacementSubmissionRequest;
import com.ap.studentkits.beans.ShoeSizeCapSubReq;
import com.ap.studentkits.beans.ShoeSizeClassesResponse;
import com.ap.studentkits.beans.ShoeSubmissionRequest;
import com.ap.studentkits.beans.SubmissionResponse;
import com.ap.studentkits.beans.SubmitBookDetails;
import com.ap.studentkits.beans.SupplierSubmissionRequest;
import com.ap.studentkits.beans.TabsStudentSubReq;
import com.ap.studentkits.beans.TextbookSupplierSubRequest;
import com.ap.studentkits.beans.TransferComplexSchoolsReq;
import com.ap.studentkits.beans.TransferComplexSchoolsRes;
import com.ap.studentkits.beans.TransferSportsItemsSubmissionRequest;
import com.ap.studentkits.beans.TransferSubmissionReq;
import com.ap.studentkits.beans.VE_MaterialsSubReq;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APICall {
    /**
     * login, fetchDashboardDetails and relogin all post to UserValidate/UserValidate. They differ
     * only in the body bean and in the class the converter fills from the reply.
     */
    @POST("UserValidate/UserValidate")
    Call<LoginResponse> login(@Body LoginRequest request);
    @POST("UserValidate/UserValidate")
    Call<FetchDashboardDetailsRes> fetchDashboardDetails(@Body FetchDashboardDetailsReq request);
    /**
     * Generic BaseRequest in, generic BaseResponse out: the caller fills BaseRequest with the
     * fields this operation needs and reads the result from BaseResponse, with no type-level check
     * that the two match.
     */
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> callBankDetails(@Body BaseRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> downloadIndentDetails(@Body BaseRequest request);
    /**
     * Same path and response type as login, but the body is a plain BaseRequest rather than a
     * LoginRequest.
     */
    @POST("UserValidate/UserValidate")
    Call<LoginResponse> relogin(@Body BaseRequest request);
    /**
     * The typed pairs on this path (schools, mandals, classes) let the converter fill dedicated
     * response classes instead of the generic BaseResponse. The request bean class therefore
     * decides both what is sent and how the reply is read.
     */
    @POST("Indent/Indent")
    Call<GetSchoolsRes> getSchoolLists(@Body GetSchoolsReq request);
    @POST("Indent/Indent")
    Call<GetMandalRes> getMandalLists(@Body GetMandalReq request);
    @POST("Indent/Indent")
    Call<GetClassesRes> getclassesLists(@Body GetClassesReq request);
    @POST("Indent/Indent")
    Call<BaseResponse> submitIndentDetails(@Body BaseRequest request);
    @POST("Indent/Indent")
    Call<GetTransferClassesRes> getClasses(@Body GetTransferClassesReq request);
    /**
     * Returns SubmissionResponse rather than BaseResponse, so callers read the outcome from that
     * class's fields.
     */
    @POST("Indent/Indent")
    Call<SubmissionResponse> submitDetails(@Body TransferSubmissionReq request);
    /**
     * Uses FetchLoadsDetailsReq and FetchLoadDetailsRes. These are different classes from the
     * FetchLoadsDetailsRequest/FetchLoadsDetailsResponse pair used by fetchLoadsDetails.
     */
    @POST("Indent/Indent")
    Call<FetchLoadDetailsRes> getLoadDetails(@Body FetchLoadsDetailsReq request);
    @POST("Indent/Indent")
    Call<BaseResponse> submitKitsAvailability(@Body KitsAvailabilitySubmissionRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> getKitsAvailabilityData(@Body BaseRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> submitBooksQnty(@Body SubmitBookDetails request);
    @Multipart
    @POST("MEOAPCFileUpload/FileUpload")
    Call<PdfSubmissionResponse> submissionPdf(@Part MultipartBody.Part file,
                                              @Part("data") RequestBody data);
    /**
     * Identical in path, parts and response class to submissionPdf; both upload to
     * MEOAPCFileUpload/FileUpload.
     */
    @Multipart
    @POST("MEOAPCFileUpload/FileUpload")
    Call<PdfSubmissionResponse> submissionITPdf(@Part MultipartBody.Part file,
                                              @Part("data") RequestBody data);

    /**
     * Posts to a different upload path from the two methods above and parses the reply into
     * PdfTransferSubmissionResponse, a class from the activity package.
     */
    @Multipart
    @POST("MEOAcceptOrRejectFileUpload/FileUpload")
    Call<PdfTransferSubmissionResponse> transferSubmissionPdf(@Part MultipartBody.Part file,
                                              @Part("data") RequestBody data);

    /**
     * Metadata travels as URL query parameters while the file is the only part. Each String is
     * URL-encoded and appended under the literal key shown: a loadId of 42 adds LoadID=42, and a
     * null argument leaves its key out. Keys such as InvocieID are sent exactly as written, so
     * changing a key changes the request.
     */
    @Multipart
    @POST("SupplierInvoiceSubmissionFileUpload/FileUpload")
    Call<PdfResponse> uploadPdfFile1(
            @Query("UserName") String username,
            @Query("Version") String version,
            @Query("Module") String module,
            @Query("LoadID") String loadId,
            @Query("CompID") String compId,
            @Query("DistID") String distId,
            @Query("MID") String mId,
            @Query("SchoolID") String schoolId,
            @Query("InvocieID") String invoiceId,
            @Query("FinYear") String finYear,
            @Part MultipartBody.Part file);

    /**
     * getSchoolsData, getDistrictData and getMandalData share the login path and the generic
     * types. Which list comes back depends only on what the BaseRequest carries.
     */
    @POST("UserValidate/UserValidate")
    Call<BaseResponse> getSchoolsData(@Body BaseRequest request);

    @POST("UserValidate/UserValidate")
    Call<BaseResponse> getDistrictData(@Body BaseRequest request);

    @POST("UserValidate/UserValidate")
    Call<BaseResponse> getMandalData(@Body BaseRequest request);

    /**
     * Two submission paths exist: RejectedVehicleDetails/SubmitVehicleDetails and
     * SubmitVehicleDetails/SubmitVehicleDetails. Swapping one for the other sends the same body to
     * a different endpoint.
     */
    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> hitMappingSchoolMEOSubmitService(@Body MappingSchoolsSubmissionRequest request);

    @POST("Indent/Indent")
    Call<BaseResponse> getPendingLoadsData(@Body BaseRequest request);

    /**
     * DynamicFetch/LoadData serves both the get and submit surplus-quantity calls with identical
     * signatures. Whether a call reads or writes is decided solely by the BaseRequest contents.
     */
    @POST("DynamicFetch/LoadData")
    Call<BaseResponse> getTransferSurplusQtyData(@Body BaseRequest request);

    @POST("DynamicFetch/LoadData")
    Call<BaseResponse> submitTransferSurplusQtyData(@Body BaseRequest request);

    @POST("DynamicFetch/LoadData")
    Call<BaseResponse> getReceiveSurplusQtyData(@Body BaseRequest request);

    @POST("DynamicFetch/LoadData")
    Call<BaseResponse> submitReceiveSurplusQtyData(@Body BaseRequest request);

    @POST("DynamicFetch/LoadData")
    Call<BaseResponse> getDistrictsforApc(@Body BaseRequest request);

    /**
     * RejectedLoad/RejectedLoads (plural) is a separate path from RejectedLoad/RejectedLoadDetails
     * used elsewhere in this interface.
     */
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchAvailableSchoolsDetails(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchAvailableComponentsDetails(@Body BaseRequest request);

    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitAvailableComponents(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getRejectedLoads(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemDetails(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getVendorDetails(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getSchoolDetails(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolDetails(@Body BaseRequest request);

    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsDetails(@Body BaseRequest request);

    /**
     * The only typed request/response pair on RejectedLoad/RejectedLoads; the other methods on
     * this path use BaseRequest and BaseResponse.
     */
    @POST("RejectedLoad/RejectedLoads")
    Call<TransferComplexSchoolsRes> getMandals(@Body TransferComplexSchoolsReq request);

    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsLoadsDetails(@Body BaseRequest request);

    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitComplexSchoolsLoadsDetails(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> downloadComponentsDetails(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> downloadComponentsSizesDetails(@Body BaseRequest request);
    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitDistribution(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsComponentsDetails(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedItems(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedClasses(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedStudents(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadNotDistributedClasses(@Body BaseRequest request);
    /**
     * A typed pair among the generic RejectedLoadDetails calls, so its reply is parsed into
     * DownloadDetailsRes.
     */
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<DownloadDetailsRes> downloadDetails(@Body DownloadDetailsReq request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadNotDistributedStudents(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadLoadDetails(@Body BaseRequest request);
    /**
     * Shares RejectedLoadDetails with the download calls but uses its own request and response
     * beans.
     */
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<FetchLoadsDetailsResponse> fetchLoadsDetails(@Body FetchLoadsDetailsRequest request);

    /**
     * Methods from here on mix fetches and submissions on
     * SubmitVehicleDetails/SubmitVehicleDetails. The path alone does not separate reads from
     * writes.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitNotDistributedDetails(@Body BaseRequest request);
    @POST("UserValidate/UserValidate")
    Call<BaseResponse> getItemsData(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getSchoolsList(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> getMismatchLoads(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoads")
    Call<BaseResponse> getMismatchLoadDetails(@Body BaseRequest request);
    /**
     * Submission with a typed MismatchLoadSubmissionRequest body; the reply is still the generic
     * BaseResponse.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitMismatchLoadSubmission(@Body MismatchLoadSubmissionRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getStudentsForTabDistribution(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemsMandalData(@Body BaseRequest request);
    /**
     * Tab distribution data is fetched through RejectedLoadDetails but submitted through
     * RejectedVehicleDetails/SubmitVehicleDetails.
     */
    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitTabsDistributionData(@Body TabsStudentSubReq request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getShoeSizes(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getShoeReqData(@Body BaseRequest request);
    /**
     * submitShoeSizes takes a typed ShoeSubmissionRequest, while submitShoeReqData posts a plain
     * BaseRequest to the same path.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeSizes(@Body ShoeSubmissionRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeReqData(@Body BaseRequest request);
    /**
     * Takes the same DTMVehicleSubmissionReq and returns the same SubmissionResponse as
     * submitDTMVehicleDetails1. The only difference is that this one posts to
     * RejectedVehicleDetails and the other to SubmitVehicleDetails.
     */
    @POST("RejectedVehicleDetails/SubmitVehicleDetails") //Submission
    Call<SubmissionResponse> submitDTMVehicleDetails(@Body DTMVehicleSubmissionReq request);
    /**
     * rejectedSubmission and rejectedDeoSubmission send the same RejectionSubmissionRequest type
     * to the two different submission paths.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails") //Submission
    Call<BaseResponse> rejectedSubmission(@Body RejectionSubmissionRequest request);
    @POST("RejectedVehicleDetails/SubmitVehicleDetails") //Submission
    Call<BaseResponse> rejectedDeoSubmission(@Body RejectionSubmissionRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> replacementSubmission(@Body ReplacementSubmissionRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getTransferItems(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReceivedItems(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReceivedComponents(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getTransferComponents(@Body BaseRequest request);
    /**
     * Typed submission body on the RejectedVehicleDetails path.
     */
    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> transferSportsItemsDataSubmissionMEO(@Body TransferSportsItemsSubmissionRequest request);
    /**
     * These get-prefixed methods post to the same SubmitVehicleDetails path as the submissions
     * that follow.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementBagsDataMEO(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementBagsSubmissionResponse(@Body ReceiveReplacementBagsSubmissionRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemsReplacement(@Body BaseRequest request);
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReplacementItemsMEO(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementItemsMEOSubmission(@Body ReplacementItemsMEOSubmissionRequest request);
    /**
     * Textbook kit lookups go to Indent/Indent, while the school list for the same feature goes to
     * SubmitVehicleDetails.
     */
    @POST("Indent/Indent")
    Call<BaseResponse> getTextbookKitItems(@Body BaseRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> getTextbookKits(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getTextbookSchoolList(@Body BaseRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> submitTextbookSupplierData(@Body TextbookSupplierSubRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitReceivedItems(@Body ReceivedItemsSubmissionRequest request);
    /**
     * submitVEMatLoadData and submitVERejectedMatLoadData share the VE_MaterialsSubReq body and
     * differ only in the submission path.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitVEMatLoadData(@Body VE_MaterialsSubReq request);
    @POST("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitVERejectedMatLoadData(@Body VE_MaterialsSubReq request);

    /**
     * All five BagsRep lookups and the BagsRep submission post to one path with generic request
     * types, so each lookup is identified only by its body contents.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepDistricts(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepMandals(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepSchools(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepItems(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepComponents(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitBagsRepData(@Body BagsRepSubmissionRequest request);

    @POST("Indent/Indent")
    Call<BaseResponse> getItInitiatives(@Body BaseRequest request);

    /**
     * Supplier load and school lists are fetched on the same path their submission uses.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getSupplierLoadList(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getSupplierSchoolsList(@Body BaseRequest request);
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitSupplierData(@Body SupplierSubmissionRequest request);
    @POST("Indent/Indent")
    Call<BaseResponse> getKitsData(@Body BaseRequest request);

    @POST("Indent/Indent")
    Call<BaseResponse> getKitsItems(@Body BaseRequest request);

    /**
     * This submission goes to the UserValidate path rather than to either vehicle-details
     * submission path.
     */
    @POST("UserValidate/UserValidate")
    Call<BaseResponse> submitDeliveryDetails(@Body BaseRequest request);

    @POST("Indent/Indent")
    Call<BaseResponse> getKitsAvailability(@Body BaseRequest request);

    /**
     * getShoeSizeStudents and getShoeSizeClasses both parse their replies into
     * ShoeSizeClassesResponse.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<ShoeSizeClassesResponse> getShoeSizeStudents(@Body BaseRequest request);

    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<ShoeSizeClassesResponse> getShoeSizeClasses(@Body BaseRequest request);

    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeSizeCapData(@Body ShoeSizeCapSubReq request);

    /**
     * The SubmitVehicleDetails counterpart of submitDTMVehicleDetails.
     */
    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<SubmissionResponse> submitDTMVehicleDetails1(@Body DTMVehicleSubmissionReq request);

    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitComponentsSizesDetails(@Body BaseRequest request);

    /**
     * Capture-type data is read via RejectedLoadDetails and written via SubmitVehicleDetails.
     */
    @POST("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getCaptureTypeData(@Body BaseRequest request);

    @POST("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitCaptureTypeData(@Body BaseRequest request);

    /**
     * Same upload path and multipart layout as transferSubmissionPdf, but the reply is parsed into
     * PdfAccountSubmissionResponse.
     */
    @Multipart
    @POST("MEOAcceptOrRejectFileUpload/FileUpload")
    Call<PdfAccountSubmissionResponse> AccountSubmissionPdf(@Part MultipartBody.Part file,
                                              @Part("data") RequestBody data);

}
