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

import kb.a_2;
import kb.l_2;
import kb.o_2;
import kb.q_2;
import kb.t_2;

import qa.d0_2;
import qa.v_2;

import retrofit2.Call;

/**
 * Retrofit service. Each method returns a Call that runs only when executed or enqueued, and a
 * Call runs once, so a retry needs clone(). Paths have no leading slash and resolve against the
 * Retrofit base URL, which must end in '/'. Many methods share one path, so the path alone does
 * not tell calls apart. The request object and the declared response class are what differ.
 */
public interface APICall {
    /**
     * login, fetchDashboardDetails, relogin and several lookups below all use this path. relogin
     * sends a plain BaseRequest yet expects a LoginResponse.
     */
    @o_2("UserValidate/UserValidate")
    Call<LoginResponse> login(@a_2 LoginRequest request);
    @o_2("UserValidate/UserValidate")
    Call<FetchDashboardDetailsRes> fetchDashboardDetails(@a_2 FetchDashboardDetailsReq request);
    /**
     * Despite its name, this shares its path and request class with getRejectedLoads and the other
     * RejectedLoadDetails calls.
     */
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> callBankDetails(@a_2 BaseRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> downloadIndentDetails(@a_2 BaseRequest request);
    @o_2("UserValidate/UserValidate")
    Call<LoginResponse> relogin(@a_2 BaseRequest request);
    /**
     * The list lookups on this path differ only in request and response classes. Changing a
     * response class changes how the reply is parsed, not what is sent.
     */
    @o_2("Indent/Indent")
    Call<GetSchoolsRes> getSchoolLists(@a_2 GetSchoolsReq request);
    @o_2("Indent/Indent")
    Call<GetMandalRes> getMandalLists(@a_2 GetMandalReq request);
    @o_2("Indent/Indent")
    Call<GetClassesRes> getclassesLists(@a_2 GetClassesReq request);
    @o_2("Indent/Indent")
    Call<BaseResponse> submitIndentDetails(@a_2 BaseRequest request);
    @o_2("Indent/Indent")
    Call<GetTransferClassesRes> getClasses(@a_2 GetTransferClassesReq request);
    @o_2("Indent/Indent")
    Call<SubmissionResponse> submitDetails(@a_2 TransferSubmissionReq request);
    @o_2("Indent/Indent")
    Call<FetchLoadDetailsRes> getLoadDetails(@a_2 FetchLoadsDetailsReq request);
    @o_2("Indent/Indent")
    Call<BaseResponse> submitKitsAvailability(@a_2 KitsAvailabilitySubmissionRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> getKitsAvailabilityData(@a_2 BaseRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> submitBooksQnty(@a_2 SubmitBookDetails request);
    /**
     * submissionPdf and submissionITPdf are identical apart from the name. The file argument
     * carries no key, while the second argument is keyed "data".
     */
    @l_2
    @o_2("MEOAPCFileUpload/FileUpload")
    Call<PdfSubmissionResponse> submissionPdf(@q_2 v_2.c_2 file,
                                              @q_2("data") d0_2 data);
    @l_2
    @o_2("MEOAPCFileUpload/FileUpload")
    Call<PdfSubmissionResponse> submissionITPdf(@q_2 v_2.c_2 file,
                                              @q_2("data") d0_2 data);

    /**
     * transferSubmissionPdf and AccountSubmissionPdf use the same path and arguments. They differ
     * only in the class the reply is read into.
     */
    @l_2
    @o_2("MEOAcceptOrRejectFileUpload/FileUpload")
    Call<PdfTransferSubmissionResponse> transferSubmissionPdf(@q_2 v_2.c_2 file,
                                              @q_2("data") d0_2 data);

    /**
     * Ten string values are keyed by the literal names shown, plus a file. The key strings are
     * what goes out, so renaming a Java parameter changes nothing, but editing a key string
     * changes the request. All ten are String, so swapped arguments at a call site still compile.
     */
    @l_2
    @o_2("SupplierInvoiceSubmissionFileUpload/FileUpload")
    Call<PdfResponse> uploadPdfFile1(
            @t_2("UserName") String username,
            @t_2("Version") String version,
            @t_2("Module") String module,
            @t_2("LoadID") String loadId,
            @t_2("CompID") String compId,
            @t_2("DistID") String distId,
            @t_2("MID") String mId,
            @t_2("SchoolID") String schoolId,
            @t_2("InvocieID") String invoiceId,
            @t_2("FinYear") String finYear,
            @q_2 v_2.c_2 file);

    @o_2("UserValidate/UserValidate")
    Call<BaseResponse> getSchoolsData(@a_2 BaseRequest request);

    @o_2("UserValidate/UserValidate")
    Call<BaseResponse> getDistrictData(@a_2 BaseRequest request);

    @o_2("UserValidate/UserValidate")
    Call<BaseResponse> getMandalData(@a_2 BaseRequest request);

    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> hitMappingSchoolMEOSubmitService(@a_2 MappingSchoolsSubmissionRequest request);

    @o_2("Indent/Indent")
    Call<BaseResponse> getPendingLoadsData(@a_2 BaseRequest request);

    /**
     * The four surplus quantity calls and getDistrictsforApc share path, request class and
     * response class. Only the fields a caller sets in the BaseRequest tell them apart.
     */
    @o_2("DynamicFetch/LoadData")
    Call<BaseResponse> getTransferSurplusQtyData(@a_2 BaseRequest request);

    @o_2("DynamicFetch/LoadData")
    Call<BaseResponse> submitTransferSurplusQtyData(@a_2 BaseRequest request);

    @o_2("DynamicFetch/LoadData")
    Call<BaseResponse> getReceiveSurplusQtyData(@a_2 BaseRequest request);

    @o_2("DynamicFetch/LoadData")
    Call<BaseResponse> submitReceiveSurplusQtyData(@a_2 BaseRequest request);

    @o_2("DynamicFetch/LoadData")
    Call<BaseResponse> getDistrictsforApc(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchAvailableSchoolsDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchAvailableComponentsDetails(@a_2 BaseRequest request);

    /**
     * Submissions on this path use RejectedVehicleDetails, while submitNotDistributedDetails and
     * others use SubmitVehicleDetails. Moving a method to the other path sends it elsewhere even
     * though the request class is the same.
     */
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitAvailableComponents(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getRejectedLoads(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getVendorDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getSchoolDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<TransferComplexSchoolsRes> getMandals(@a_2 TransferComplexSchoolsReq request);

    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsLoadsDetails(@a_2 BaseRequest request);

    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitComplexSchoolsLoadsDetails(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> downloadComponentsDetails(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> downloadComponentsSizesDetails(@a_2 BaseRequest request);
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitDistribution(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> fetchComplexSchoolsComponentsDetails(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedItems(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedClasses(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadDistributedStudents(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadNotDistributedClasses(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<DownloadDetailsRes> downloadDetails(@a_2 DownloadDetailsReq request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadNotDistributedStudents(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> downloadLoadDetails(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<FetchLoadsDetailsResponse> fetchLoadsDetails(@a_2 FetchLoadsDetailsRequest request);

    /**
     * Uses SubmitVehicleDetails, unlike submitDistribution, which sends the same kind of
     * BaseRequest to RejectedVehicleDetails.
     */
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitNotDistributedDetails(@a_2 BaseRequest request);
    @o_2("UserValidate/UserValidate")
    Call<BaseResponse> getItemsData(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getSchoolsList(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> getMismatchLoads(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoads")
    Call<BaseResponse> getMismatchLoadDetails(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitMismatchLoadSubmission(@a_2 MismatchLoadSubmissionRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getStudentsForTabDistribution(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemsMandalData(@a_2 BaseRequest request);
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitTabsDistributionData(@a_2 TabsStudentSubReq request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getShoeSizes(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getShoeReqData(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeSizes(@a_2 ShoeSubmissionRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeReqData(@a_2 BaseRequest request);
    /**
     * This and submitDTMVehicleDetails1 take the same request and response classes but go to
     * different paths: RejectedVehicleDetails here, SubmitVehicleDetails there.
     */
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails") //Submission
    Call<SubmissionResponse> submitDTMVehicleDetails(@a_2 DTMVehicleSubmissionReq request);
    /**
     * rejectedSubmission and rejectedDeoSubmission likewise share a request class and differ only
     * in path.
     */
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails") //Submission
    Call<BaseResponse> rejectedSubmission(@a_2 RejectionSubmissionRequest request);
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails") //Submission
    Call<BaseResponse> rejectedDeoSubmission(@a_2 RejectionSubmissionRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> replacementSubmission(@a_2 ReplacementSubmissionRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getTransferItems(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReceivedItems(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReceivedComponents(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getTransferComponents(@a_2 BaseRequest request);
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> transferSportsItemsDataSubmissionMEO(@a_2 TransferSportsItemsSubmissionRequest request);
    /**
     * Though named as a fetch, this uses the same path as the submission calls, so only the
     * request fields separate it from them.
     */
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementBagsDataMEO(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementBagsSubmissionResponse(@a_2 ReceiveReplacementBagsSubmissionRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getItemsReplacement(@a_2 BaseRequest request);
    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getReplacementItemsMEO(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getReplacementItemsMEOSubmission(@a_2 ReplacementItemsMEOSubmissionRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> getTextbookKitItems(@a_2 BaseRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> getTextbookKits(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getTextbookSchoolList(@a_2 BaseRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> submitTextbookSupplierData(@a_2 TextbookSupplierSubRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitReceivedItems(@a_2 ReceivedItemsSubmissionRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitVEMatLoadData(@a_2 VE_MaterialsSubReq request);
    /**
     * submitVEMatLoadData and this method send the same request class to different paths.
     */
    @o_2("RejectedVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitVERejectedMatLoadData(@a_2 VE_MaterialsSubReq request);

    /**
     * All Bags-Rep lookups and the Bags-Rep submission share one path. Each lookup sends a
     * BaseRequest, so only its fields can select which list comes back.
     */
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepDistricts(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepMandals(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepSchools(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepItems(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getBagsRepComponents(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitBagsRepData(@a_2 BagsRepSubmissionRequest request);

    @o_2("Indent/Indent")
    Call<BaseResponse> getItInitiatives(@a_2 BaseRequest request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getSupplierLoadList(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> getSupplierSchoolsList(@a_2 BaseRequest request);
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitSupplierData(@a_2 SupplierSubmissionRequest request);
    @o_2("Indent/Indent")
    Call<BaseResponse> getKitsData(@a_2 BaseRequest request);

    @o_2("Indent/Indent")
    Call<BaseResponse> getKitsItems(@a_2 BaseRequest request);

    @o_2("UserValidate/UserValidate")
    Call<BaseResponse> submitDeliveryDetails(@a_2 BaseRequest request);

    @o_2("Indent/Indent")
    Call<BaseResponse> getKitsAvailability(@a_2 BaseRequest request);

    /**
     * getShoeSizeStudents and getShoeSizeClasses have the same path, request class and response
     * class. The request fields are the only difference.
     */
    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<ShoeSizeClassesResponse> getShoeSizeStudents(@a_2 BaseRequest request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<ShoeSizeClassesResponse> getShoeSizeClasses(@a_2 BaseRequest request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitShoeSizeCapData(@a_2 ShoeSizeCapSubReq request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<SubmissionResponse> submitDTMVehicleDetails1(@a_2 DTMVehicleSubmissionReq request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitComponentsSizesDetails(@a_2 BaseRequest request);

    @o_2("RejectedLoad/RejectedLoadDetails")
    Call<BaseResponse> getCaptureTypeData(@a_2 BaseRequest request);

    @o_2("SubmitVehicleDetails/SubmitVehicleDetails")
    Call<BaseResponse> submitCaptureTypeData(@a_2 BaseRequest request);

    @l_2
    @o_2("MEOAcceptOrRejectFileUpload/FileUpload")
    Call<PdfAccountSubmissionResponse> AccountSubmissionPdf(@q_2 v_2.c_2 file,
                                              @q_2("data") d0_2 data);

}
