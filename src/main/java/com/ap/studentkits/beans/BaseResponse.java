/*
 * Holds one decoded server reply. Gson matches each top-level JSON key named in a @SerializedName
 * annotation to its field, and callers then read the section they need through the getter. A reply
 * fills only the keys it carries. Every other field keeps its default null because no field has an
 * initializer. Getters hand back the stored reference and setters replace it, with no checks or
 * copying in between. Scalar keys such as RESPONSE_CODE and SESSION_ID sit beside the list
 * sections, and every count arrives as text.
 */
package com.ap.studentkits.beans;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is what leaves every section null
 * until a decode or a setter fills it.
 */
public class BaseResponse {

    /**
     * The JSON key in the annotation decides what lands in the field, not the Java field name. A
     * field can be renamed freely, but the annotation string must match the server's key exactly,
     * including letter case.
     */
    @SerializedName("RESPONSE_CODE")
    private String Response_Code;

    /**
     * This is kept exactly as sent, next to RESPONSE_CODE, and this class never reads or
     * interprets it.
     */
    @SerializedName("RESPONSE_MESSAGE")
    private String Response_Message;

    /**
     * Status comes from its own key, separate from RESPONSE_CODE. A reply may carry either or
     * both, and nothing here links the two.
     */
    @SerializedName("Status")
    private String Status;

    /**
     * The field is a String whatever the JSON value type is. Gson's String adapter reads a JSON
     * number or boolean as text, but a JSON object or array under this key makes the whole decode
     * fail.
     */
    @SerializedName("result")
    private String result;

    /**
     * Each array entry becomes a Detail, and only the keys that Detail declares are read from it.
     * Any other key in the entry is dropped.
     */
    @SerializedName("Details")
    private List<Detail> Details;

    /**
     * This key is separate from the Schools key further down, which decodes into BagsRepSchools
     * instead.
     */
    @SerializedName("SchoolDetails")
    private List<SchoolDetails> SchoolDetailsList;

    @SerializedName("StudentDetails")
    private List<StudentDetails> StudentDetailsList;

    @SerializedName("MandalDetails")
    private List<MandalDetail> MandalDetails;

    @SerializedName("DistrictDetails")
    private List<DistrictDetail> DistrictDetails;


    /**
     * CompundDetails and the Items_Additional key below both decode into CompundDetail but fill
     * separate lists. A caller that wants both must read both getters and combine the results
     * itself.
     */
    @SerializedName("CompundDetails")
    private List<CompundDetail> CompundDetails;


    @SerializedName("VehicleDetails")
    private List<VehicleDetail> VehicleDetails;

    @SerializedName("Items_Additional")
    private List<CompundDetail> CompundDetailsAdditional;

    /**
     * Districts_Additional pairs with DistrictDetails in the same way: the same element type, but
     * an independent list with its own getter.
     */
    @SerializedName("Districts_Additional")
    private List<DistrictDetail> DistrictDetailsAdditional;

    /**
     * Mandals_Additional likewise fills its own MandalDetail list, apart from MandalDetails.
     */
    @SerializedName("Mandals_Additional")
    private List<MandalDetail> MandalDetailsAdditional;

    @SerializedName("SupplierschoolList")
    private List<SupplierSchool> SupplierschoolList;


    /**
     * The Schools, Medium, Districts, Mandals and Components keys from here down use the
     * BagsRep-style element types. Their lists are separate from the SchoolDetails,
     * DistrictDetails and MandalDetails lists above.
     */
    @SerializedName("Schools")
    private List<BagsRepSchools> schoolsList;
    @SerializedName("Medium")
    private List<Medium> MediaList;

    @SerializedName("Districts")
    private List<BagsRepDistricts> DistrictsList;

    @SerializedName("Mandals")
    private List<BagsRepMandals> MandalsList;

    @SerializedName("Components")
    private List<BagsRepComponents> ComponentsList;

    /**
     * The Components_Size key fills this list, and getItemsList exposes it. Because the field is
     * declared as ArrayList, the getter and setter use ArrayList rather than List.
     */
    @SerializedName("Components_Size")
    private ArrayList<BagsRepItems> ItemsList;

    /**
     * Component_Sizes_List is a separate key from Components_Size above and has its own element
     * type.
     */
    @SerializedName("Component_Sizes_List")
    private List<ComponentSizeList> ComponentSizesList;

    /**
     * Component_List and the ComponentDetails key near the end of the class both decode into
     * ComponentDetails. They stay in two lists, read through getComponentList and
     * getComponentDetailsList.
     */
    @SerializedName("Component_List")
    private List<ComponentDetails> ComponentList;


      /*classes*/

    @SerializedName("Classes")
    private List<ClassData> ClassesLst;

    /**
     * The TextBookItems key fills TbItemsList, which getTbItemsList returns.
     */
    @SerializedName("TextBookItems")
    private List<TextBookItems> TbItemsList;

    @SerializedName("LoadList")
    private List<LoadData> LoadList;

    /**
     * The ClassesData key decodes into ShoeSizeClassesDetails elements. It is distinct from the
     * Classes key that fills ClassesLst.
     */
    @SerializedName("ClassesData")
    private List<ShoeSizeClassesDetails> shoeSizeClassesDetails;

    @SerializedName("KitPhases")
    private List<KitPhase> KitPhases;

    @SerializedName("KitItems")
    private List<KitItem> KitItems;

    @SerializedName("SemesterDetails")
    private List<Semester> semesterList;

    @SerializedName("KitsDetails")
    private List<KitsDetail> KitsDetails;

    /**
     * PendingLoadsDetails and PendingItemDetails below are both typed as ArrayList, so their
     * accessors use ArrayList too.
     */
    @SerializedName("PendingLoadsDetails")
    private ArrayList<PendingLoadsData> PendingLoadsList;

    @SerializedName("PendingItemDetails")
    private ArrayList<PendingItemsData> PendingItemsList;

    /**
     * This value is null when the reply has no SESSION_ID key, so a caller must not assume one was
     * returned.
     */
    @SerializedName("SESSION_ID")
    private String sessionId;

    /**
     * The counts from here to KITS_RECEIVED_FROM_SUPPLIERS are all Strings. A reply containing
     * "BOYS_ENROLLED": 120 stores the text "120", and arithmetic needs Integer.parseInt, which
     * throws NumberFormatException on a null, empty or non-numeric value.
     */
    @SerializedName("BOYS_ENROLLED")
    private String boysEnrolled;

    @SerializedName("GIRLS_ENROLLED")
    private String girlsEnrolled;

    @SerializedName("KITS_AVAILABLE_WITH_MEO")
    private String kitsAvailableWithMeo;

    @SerializedName("UNDISTRIBUTED_KITS_AT_STOCKPOINT")
    private String undistributedKitsAtStockpoint;

    @SerializedName("KITS_DISTRIBUTED_TO_SCHOOLS")
    private String kitsDistributedToSchools;

    @SerializedName("KITS_DISTRIBUTED_TO_STUDENTS")
    private String kitsDistributedToStudents;

    @SerializedName("KITS_RECEIVED_FROM_MEO")
    private String kitsReceivedFromMeo;

    @SerializedName("KITS_RETURNED_FROM_HM")
    private String kitsReturnedFromHm;

    @SerializedName("KITS_RETURNED_TO_MEO")
    private String kitsReturnedToMeo;

    /**
     * TOTAL_ENROLLMENT is read on its own. Nothing here checks it against the boys and girls
     * counts above: with "120" and "95" stored, the total is still whatever text the server sent,
     * not a computed 215.
     */
    @SerializedName("TOTAL_ENROLLMENT")
    private String totalEnrollment;

    @SerializedName("UNDISTRIBUTED_KITS")
    private String undistributedKits;

    @SerializedName("KITS_RECEIVED_FROM_SUPPLIERS")
    private String kitsReceivedFromSuppliers;

    /**
     * The Students_Data key fills an ArrayList of StudentTabsData, exposed through
     * getTabsStudentsList.
     */
    @SerializedName("Students_Data")
    private ArrayList<StudentTabsData> tabsStudentsList;

    @SerializedName("Replacement_Data")
    private ArrayList<ReceiveReplacementBagsDetails> receiveReplacementBagsDetailsList;

    /**
     * The key is matched exactly as written. Changing its spelling here, unless the server's key
     * changes the same way, leaves the field null.
     */
    @SerializedName("Shoe_Requiremnt_Details")
    private ArrayList<ShoeReqData> shoeReqDataList;

    /**
     * This field is public and also has accessors. Other code may assign it directly, which has
     * the same effect as setVendorDetails.
     */
    @SerializedName("Vendor_Details")
    public List<VendorDetail> vendorDetails;

    /**
     * The DistrictsList key differs from the Districts key above. This one fills Districts_Apc
     * entries, and it is public like vendorDetails.
     */
    @SerializedName("DistrictsList")
    public ArrayList<Districts_Apc> apcDistrictsList;

    @SerializedName("Bank_Details")
    private ArrayList<BankDetailsMEO> bankDetailsList;

    /**
     * This field is public, so it can be read or replaced without going through the getter and
     * setter.
     */
    @SerializedName("ShoeVerificationDetails")
    public List<ShoeVerificationDetail> shoeVerificationDetails;

    /**
     * This field is public as well. A direct assignment and setItemVerificationDetails both just
     * replace the reference.
     */
    @SerializedName("ItemVerificationDetails")
    public List<ItemVerificationDetail> itemVerificationDetails;

    /**
     * This is another public list, with accessors that only read and write the reference.
     */
    @SerializedName("ItemComponentDetails")
    public List<ItemComponentDetail> itemComponentDetails;

    /**
     * The PhotoCaptureType key fills captureTypeList, which getCaptureTypeList returns.
     */
    @SerializedName("PhotoCaptureType")
    private List<CaptureType> captureTypeList;

    /**
     * The field has the same name as its element type. Inside this class, a bare ItemReplacement
     * in an expression means the field, while inside List<ItemReplacement> it names the type.
     */
    @SerializedName("ItemReplacement")
    private List<ItemReplacement> ItemReplacement;

    @SerializedName("ItemReplacementDataMEO")
    private List<ItemReplacementDataMEO> itemReplacementDataMEO;

    /**
     * The School_Details key is distinct from SchoolDetails above and fills SchoolDetailsMEO
     * entries. The field is public.
     */
    @SerializedName("School_Details")
    public List<SchoolDetailsMEO> schoolDetailsMEOSList;
    /**
     * Transfer_Items, Transfer_Mandals and Transfer_Components fill three independent lists.
     * Nothing here keeps them in step with each other.
     */
    @SerializedName("Transfer_Items")
    private List<TransferItems> transferItemsList;
    @SerializedName("Transfer_Mandals")
    private List<TransferMandals> transferMandalsList;
    /**
     * The field is spelled tranferComponentsList, and its getter and setter follow that spelling,
     * while the JSON key is Transfer_Components.
     */
    @SerializedName("Transfer_Components")
    private List<TransferComponents> tranferComponentsList;
    /**
     * The ShoeSizeDetails key fills a list separate from the ClassesData list of
     * ShoeSizeClassesDetails.
     */
    @SerializedName("ShoeSizeDetails")
    private List<ShoeSizeDetails> shoeSizeDetailsList;
    /**
     * The MaterialDetails key fills an ArrayList of RaiseIndentMaterialDetails.
     */
    @SerializedName("MaterialDetails")
    private ArrayList<RaiseIndentMaterialDetails> materialDetails;
    @SerializedName("SportsItemDetails")
    private List<SportsItemDetail> sportsItemDetails;

    /**
     * The keys NotDistributionGetStudents and NotDistributionGetClases are matched exactly as
     * written, and each fills its own list.
     */
    @SerializedName("NotDistributionGetStudents")
    private List<NotDistributionGetStudents> notDistributionGetStudents;

    @SerializedName("NotDistributionGetClases")
    private List<NotDistributionGetClases> notDistributionGetClases;

    /**
     * SurplusComponentsList and ReceiveSurplusComponentsList are separate keys with separate
     * element types.
     */
    @SerializedName("SurplusComponentsList")
    private ArrayList<SurplusComponents> surplusComponentsList;

    @SerializedName("ReceiveSurplusComponentsList")
    private ArrayList<ReceiveSurplusComponents> receiveSurplusComponentsList;

    /**
     * There are two overloads with the same body. The compiler picks the ArrayList version for an
     * argument whose static type is ArrayList, and this one for any other List. Either way, the
     * field just holds the reference it was given.
     */
    public void setComplexSchoolDetailsList(List<ComplexSchoolDetails> complexSchoolDetailsList) {
        this.complexSchoolDetailsList = complexSchoolDetailsList;
    }

    /**
     * No conversion happens here: the ArrayList is stored in the List-typed field, and the getter
     * returns it as a List.
     */
    public void setComplexSchoolDetailsList(ArrayList<ComplexSchoolDetails>
                                                    complexSchoolDetailsList) {
        this.complexSchoolDetailsList = complexSchoolDetailsList;
    }

    /**
     * This returns the stored list itself, not a copy, so adding to or clearing it changes what
     * every later caller sees. It is null when the DistrictsList key was absent.
     */
    public ArrayList<Districts_Apc> getApcDistrictsList() {
        return apcDistrictsList;
    }

    public ArrayList<BankDetailsMEO> getBankDetailsList() {
        return bankDetailsList;
    }

    public String getBoysEnrolled() {
        return boysEnrolled;
    }

    public List<CaptureType> getCaptureTypeList() {
        return captureTypeList;
    }

    /**
     * classDetailsList is declared at the bottom of the class. Java lets methods use a field
     * before its textual declaration, so where those declarations sit makes no difference.
     */
    public List<ClassDetails> getClassDetailsList() {
        return classDetailsList;
    }

    /**
     * The getter is named getClassList but returns ClassesLst, which comes from the Classes key,
     * not from ClassDetails.
     */
    public List<ClassData> getClassList() {
        return ClassesLst;
    }

    public List<ComplexSchoolDetails> getComplexSchoolDetailsList() {
        return complexSchoolDetailsList;
    }

    /**
     * This reads the list from the ComponentDetails key, while getComponentList below reads the
     * one from Component_List.
     */
    public List<ComponentDetails> getComponentDetailsList() {
        return componentDetailsList;
    }

    public List<ComponentDetails> getComponentList() {
        return ComponentList;
    }

    public List<ComponentSizeList> getComponentSizesList() {
        return ComponentSizesList;
    }

    public List<BagsRepComponents> getComponentsList() {
        return ComponentsList;
    }

    public List<CompundDetail> getCompundDetails() {
        return CompundDetails;
    }

    /**
     * This returns the list decoded from the Items_Additional key.
     */
    public List<CompundDetail> getCompundDetailsAdditional() {
        return CompundDetailsAdditional;
    }

    public List<Detail> getDetails() {
        return Details;
    }

    public List<DistrictDetail> getDistrictDetails() {
        return DistrictDetails;
    }

    public List<DistrictDetail> getDistrictDetailsAdditional() {
        return DistrictDetailsAdditional;
    }

    public List<BagsRepDistricts> getDistrictsList() {
        return DistrictsList;
    }

    public String getGirlsEnrolled() {
        return girlsEnrolled;
    }

    /**
     * The flag is kept as text from IS_KITS_RETURNED. A literal.equals(value) comparison gives
     * false instead of throwing when the key was missing.
     */
    public String getIsKitsReturned() {
        return isKitsReturned;
    }

    /**
     * This flag is also text, from IS_SUBMITTED, and it is null when the reply did not carry that
     * key.
     */
    public String getIsSubmitted() {
        return isSubmitted;
    }

    public List<ItemComponentDetail> getItemComponentDetails() {
        return itemComponentDetails;
    }

    public List<ItemDetail> getItemDetails() {
        return itemDetails;
    }

    public List<ItemReplacement> getItemReplacement() {
        return ItemReplacement;
    }

    public List<ItemReplacementDataMEO> getItemReplacementDataMEO() {
        return itemReplacementDataMEO;
    }

    public List<ItemVerificationDetail> getItemVerificationDetails() {
        return itemVerificationDetails;
    }

    /**
     * This returns the Components_Size list, typed as ArrayList.
     */
    public ArrayList<BagsRepItems> getItemsList() {
        return ItemsList;
    }

    public List<KitItem> getKitItems() {
        return KitItems;
    }

    public List<KitPhase> getKitPhases() {
        return KitPhases;
    }

    public String getKitsAvailableWithMeo() {
        return kitsAvailableWithMeo;
    }

    public List<KitsDetail> getKitsDetails() {
        return KitsDetails;
    }

    public String getKitsDistributedToSchools() {
        return kitsDistributedToSchools;
    }

    public String getKitsDistributedToStudents() {
        return kitsDistributedToStudents;
    }

    public String getKitsReceivedFromMeo() {
        return kitsReceivedFromMeo;
    }

    public String getKitsReceivedFromSuppliers() {
        return kitsReceivedFromSuppliers;
    }

    public String getKitsReturnedFromHm() {
        return kitsReturnedFromHm;
    }

    public String getKitsReturnedToMeo() {
        return kitsReturnedToMeo;
    }

    public List<LoadData> getLoadList() {
        return LoadList;
    }

    public List<MandalDetail> getMandalDetails() {
        return MandalDetails;
    }

    public List<MandalDetail> getMandalDetailsAdditional() {
        return MandalDetailsAdditional;
    }

    public List<BagsRepMandals> getMandalsList() {
        return MandalsList;
    }

    public ArrayList<RaiseIndentMaterialDetails> getMaterialDetails() {
        return materialDetails;
    }

    public List<Medium> getMediaList() {
        return MediaList;
    }

    public List<NotDistributionGetClases> getNotDistributionGetClases() {
        return notDistributionGetClases;
    }

    public List<NotDistributionGetStudents> getNotDistributionGetStudents() {
        return notDistributionGetStudents;
    }

    public ArrayList<PendingItemsData> getPendingItemsList() {
        return PendingItemsList;
    }

    public ArrayList<PendingLoadsData> getPendingLoadsList() {
        return PendingLoadsList;
    }

    public ArrayList<ReceiveReplacementBagsDetails> getReceiveReplacementBagsDetailsList() {
        return receiveReplacementBagsDetailsList;
    }

    public ArrayList<ReceiveSurplusComponents> getReceiveSurplusComponentsList() {
        return receiveSurplusComponentsList;
    }

    public List<RemarksDetails> getRemarksDetails() {
        return remarksDetails;
    }

    /**
     * The value is null when the reply lacks RESPONSE_CODE, so comparisons should put the literal
     * first.
     */
    public String getResponse_Code() {
        return Response_Code;
    }

    public String getResponse_Message() {
        return Response_Message;
    }

    public String getResult() {
        return result;
    }

    public List<SchoolDetails> getSchoolDetailsList() {
        return SchoolDetailsList;
    }

    public List<SchoolDetailsMEO> getSchoolDetailsMEOSList() {
        return schoolDetailsMEOSList;
    }

    public List<BagsRepSchools> getSchoolsList() {
        return schoolsList;
    }

    public List<Semester> getSemesterList() {
        return semesterList;
    }

    /**
     * This returns whatever text SESSION_ID carried, or null.
     */
    public String getSessionId() {
        return sessionId;
    }

    public ArrayList<ShoeReqData> getShoeReqDataList() {
        return shoeReqDataList;
    }

    public List<ShoeSizeDetails> getShoeSizeDetailsList() {
        return shoeSizeDetailsList;
    }

    public List<ShoeVerificationDetail> getShoeVerificationDetails() {
        return shoeVerificationDetails;
    }

    public List<SportsItemDetail> getSportsItemDetails() {
        return sportsItemDetails;
    }

    /**
     * This returns the Status key's value. It is read separately from getResponse_Code.
     */
    public String getStatus() {
        return Status;
    }

    public List<StudentDetails> getStudentDetailsList() {
        return StudentDetailsList;
    }

    public List<SupplierSchool> getSupplierschoolList() {
        return SupplierschoolList;
    }

    public ArrayList<SurplusComponents> getSurplusComponentsList() {
        return surplusComponentsList;
    }

    public ArrayList<StudentTabsData> getTabsStudentsList() {
        return tabsStudentsList;
    }

    public List<TextBookItems> getTbItemsList() {
        return TbItemsList;
    }

    public String getTotalEnrollment() {
        return totalEnrollment;
    }

    /**
     * This returns the list decoded from Transfer_Components.
     */
    public List<TransferComponents> getTranferComponentsList() {
        return tranferComponentsList;
    }

    public List<TransferItems> getTransferItemsList() {
        return transferItemsList;
    }

    public List<TransferMandals> getTransferMandalsList() {
        return transferMandalsList;
    }

    public String getUndistributedKits() {
        return undistributedKits;
    }

    public String getUndistributedKitsAtStockpoint() {
        return undistributedKitsAtStockpoint;
    }

    public List<VehicleDetail> getVehicleDetails() {
        return VehicleDetails;
    }

    public List<VendorDetail> getVendorDetails() {
        return vendorDetails;
    }

    /**
     * This returns the list decoded from the IT_Initiative_Items key.
     */
    public List<ITInitiativeItem> getiTInitiativeItems() {
        return iTInitiativeItems;
    }

    /**
     * The setter stores the caller's list object itself, so later changes the caller makes to that
     * list show through getApcDistrictsList. Passing null clears the section.
     */
    public void setApcDistrictsList(ArrayList<Districts_Apc> apcDistrictsList) {
        this.apcDistrictsList = apcDistrictsList;
    }

    public void setBankDetailsList(ArrayList<BankDetailsMEO> bankDetailsList) {
        this.bankDetailsList = bankDetailsList;
    }

    public void setBoysEnrolled(String boysEnrolled) {
        this.boysEnrolled = boysEnrolled;
    }

    public void setCaptureTypeList(List<CaptureType> captureTypeList) {
        this.captureTypeList = captureTypeList;
    }

    /**
     * This assigns the field declared at the end of the class. The next decode into this same
     * object can replace it.
     */
    public void setClassDetailsList(List<ClassDetails> classDetailsList) {
        this.classDetailsList = classDetailsList;
    }

    public void setClassList(List<ClassData> classesLst) {
        this.ClassesLst = classesLst;
    }

    public void setComponentDetailsList(List<ComponentDetails> componentDetailsList) {
        this.componentDetailsList = componentDetailsList;
    }

    public void setComponentList(List<ComponentDetails> componentList) {
        this.ComponentList = componentList;
    }

    public void setComponentSizesList(List<ComponentSizeList> componentSizesList) {
        this.ComponentSizesList = componentSizesList;
    }

    public void setComponentsList(List<BagsRepComponents> componentsList) {
        this.ComponentsList = componentsList;
    }

    public void setCompundDetails(List<CompundDetail> compundDetails) {
        this.CompundDetails = compundDetails;
    }

    public void setCompundDetailsAdditional(List<CompundDetail> compundDetailsAdditional) {
        this.CompundDetailsAdditional = compundDetailsAdditional;
    }

    public void setDetails(List<Detail> details) {
        this.Details = details;
    }

    public void setDistrictDetails(List<DistrictDetail> districtDetails) {
        this.DistrictDetails = districtDetails;
    }

    public void setDistrictDetailsAdditional(List<DistrictDetail> districtDetailsAdditional) {
        this.DistrictDetailsAdditional = districtDetailsAdditional;
    }

    public void setDistrictsList(List<BagsRepDistricts> districtsList) {
        this.DistrictsList = districtsList;
    }

    public void setGirlsEnrolled(String girlsEnrolled) {
        this.girlsEnrolled = girlsEnrolled;
    }

    public void setIsKitsReturned(String isKitsReturned) {
        this.isKitsReturned = isKitsReturned;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public void setItemComponentDetails(List<ItemComponentDetail> itemComponentDetails) {
        this.itemComponentDetails = itemComponentDetails;
    }

    public void setItemDetails(List<ItemDetail> itemDetails) {
        this.itemDetails = itemDetails;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setItemReplacement(List<ItemReplacement> ItemReplacement) {
        this.ItemReplacement = ItemReplacement;
    }

    public void setItemReplacementDataMEO(List<ItemReplacementDataMEO> itemReplacementDataMEO) {
        this.itemReplacementDataMEO = itemReplacementDataMEO;
    }

    public void setItemVerificationDetails(List<ItemVerificationDetail> itemVerificationDetails) {
        this.itemVerificationDetails = itemVerificationDetails;
    }

    public void setItemsList(ArrayList<BagsRepItems> itemsList) {
        this.ItemsList = itemsList;
    }

    public void setKitItems(List<KitItem> kitItems) {
        this.KitItems = kitItems;
    }

    public void setKitPhases(List<KitPhase> kitPhases) {
        this.KitPhases = kitPhases;
    }

    public void setKitsAvailableWithMeo(String kitsAvailableWithMeo) {
        this.kitsAvailableWithMeo = kitsAvailableWithMeo;
    }

    public void setKitsDetails(List<KitsDetail> kitsDetails) {
        this.KitsDetails = kitsDetails;
    }

    public void setKitsDistributedToSchools(String kitsDistributedToSchools) {
        this.kitsDistributedToSchools = kitsDistributedToSchools;
    }

    public void setKitsDistributedToStudents(String kitsDistributedToStudents) {
        this.kitsDistributedToStudents = kitsDistributedToStudents;
    }

    public void setKitsReceivedFromMeo(String kitsReceivedFromMeo) {
        this.kitsReceivedFromMeo = kitsReceivedFromMeo;
    }

    public void setKitsReceivedFromSuppliers(String kitsReceivedFromSuppliers) {
        this.kitsReceivedFromSuppliers = kitsReceivedFromSuppliers;
    }

    public void setKitsReturnedFromHm(String kitsReturnedFromHm) {
        this.kitsReturnedFromHm = kitsReturnedFromHm;
    }

    public void setKitsReturnedToMeo(String kitsReturnedToMeo) {
        this.kitsReturnedToMeo = kitsReturnedToMeo;
    }

    public void setLoadList(List<LoadData> loadList) {
        this.LoadList = loadList;
    }

    public void setMandalDetails(List<MandalDetail> mandalDetails) {
        this.MandalDetails = mandalDetails;
    }

    public void setMandalDetailsAdditional(List<MandalDetail> mandalDetailsAdditional) {
        this.MandalDetailsAdditional = mandalDetailsAdditional;
    }

    public void setMandalsList(List<BagsRepMandals> mandalsList) {
        this.MandalsList = mandalsList;
    }

    public void setMaterialDetails(ArrayList<RaiseIndentMaterialDetails> materialDetails) {
        this.materialDetails = materialDetails;
    }

    public void setMediaList(List<Medium> mediaList) {
        this.MediaList = mediaList;
    }

    public void setNotDistributionGetClases(List<NotDistributionGetClases> notDistributionGetClases) {
        this.notDistributionGetClases = notDistributionGetClases;
    }

    public void setNotDistributionGetStudents(List<NotDistributionGetStudents> notDistributionGetStudents) {
        this.notDistributionGetStudents = notDistributionGetStudents;
    }

    public void setPendingItemsList(ArrayList<PendingItemsData> pendingItemsList) {
        this.PendingItemsList = pendingItemsList;
    }

    public void setPendingLoadsList(ArrayList<PendingLoadsData> pendingLoadsList) {
        this.PendingLoadsList = pendingLoadsList;
    }

    public void setReceiveReplacementBagsDetailsList(ArrayList<ReceiveReplacementBagsDetails> receiveReplacementBagsDetailsList) {
        this.receiveReplacementBagsDetailsList = receiveReplacementBagsDetailsList;
    }

    public void setReceiveSurplusComponentsList(ArrayList<ReceiveSurplusComponents> receiveSurplusComponentsList) {
        this.receiveSurplusComponentsList = receiveSurplusComponentsList;
    }

    public void setRemarksDetails(List<RemarksDetails> remarksDetails) {
        this.remarksDetails = remarksDetails;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare name Response_Code
     * already means the field and no this. is needed.
     */
    public void setResponse_Code(String response_Code) {
        Response_Code = response_Code;
    }

    public void setResponse_Message(String response_Message) {
        Response_Message = response_Message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSchoolDetailsList(List<SchoolDetails> schoolDetailsList) {
        this.SchoolDetailsList = schoolDetailsList;
    }

    /**
     * This has the same effect as assigning the public schoolDetailsMEOSList field directly.
     */
    public void setSchoolDetailsMEOSList(List<SchoolDetailsMEO> schoolDetailsMEOSList) {
        this.schoolDetailsMEOSList = schoolDetailsMEOSList;
    }

    public void setSchoolsList(List<BagsRepSchools> schoolsList) {
        this.schoolsList = schoolsList;
    }

    public void setSemesterList(List<Semester> semesterList) {
        this.semesterList = semesterList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShoeReqDataList(ArrayList<ShoeReqData> shoeReqDataList) {
        this.shoeReqDataList = shoeReqDataList;
    }

    public void setShoeSizeDetailsList(List<ShoeSizeDetails> shoeSizeDetailsList) {
        this.shoeSizeDetailsList = shoeSizeDetailsList;
    }

    public void setShoeVerificationDetails(List<ShoeVerificationDetail> shoeVerificationDetails) {
        this.shoeVerificationDetails = shoeVerificationDetails;
    }

    public void setSportsItemDetails(List<SportsItemDetail> sportsItemDetails) {
        this.sportsItemDetails = sportsItemDetails;
    }

    /**
     * As in setResponse_Code, the names differ only in case, so the bare Status is the field.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public void setStudentDetailsList(List<StudentDetails> studentDetailsList) {
        this.StudentDetailsList = studentDetailsList;
    }

    public void setSupplierschoolList(List<SupplierSchool> supplierschoolList) {
        this.SupplierschoolList = supplierschoolList;
    }

    public void setSurplusComponentsList(ArrayList<SurplusComponents> surplusComponentsList) {
        this.surplusComponentsList = surplusComponentsList;
    }

    /**
     * This stores the given ArrayList as is. The list from the Students_Data key is replaced, not
     * merged.
     */
    public void setTabsStudentsList(ArrayList<StudentTabsData> tabsStudentsList) {
        this.tabsStudentsList = tabsStudentsList;
    }

    public void setTbItemsList(List<TextBookItems> tbItemsList) {
        this.TbItemsList = tbItemsList;
    }

    public void setTotalEnrollment(String totalEnrollment) {
        this.totalEnrollment = totalEnrollment;
    }

    public void setTranferComponentsList(List<TransferComponents> tranferComponentsList) {
        this.tranferComponentsList = tranferComponentsList;
    }

    public void setTransferItemsList(List<TransferItems> transferItemsList) {
        this.transferItemsList = transferItemsList;
    }

    public void setTransferMandalsList(List<TransferMandals> transferMandalsList) {
        this.transferMandalsList = transferMandalsList;
    }

    public void setUndistributedKits(String undistributedKits) {
        this.undistributedKits = undistributedKits;
    }

    public void setUndistributedKitsAtStockpoint(String undistributedKitsAtStockpoint) {
        this.undistributedKitsAtStockpoint = undistributedKitsAtStockpoint;
    }

    public void setVehicleDetails(List<VehicleDetail> vehicleDetails) {
        this.VehicleDetails = vehicleDetails;
    }

    public void setVendorDetails(List<VendorDetail> vendorDetails) {
        this.vendorDetails = vendorDetails;
    }

    public void setiTInitiativeItems(List<ITInitiativeItem> iTInitiativeItems) {
        this.iTInitiativeItems = iTInitiativeItems;
    }

    /**
     * These fields are declared after the accessors that use them. Gson reads the annotation on
     * each of these instance fields wherever it sits, so they decode like the ones above.
     */
    @SerializedName("RemarksDetails")
    private List<RemarksDetails> remarksDetails;

    @SerializedName("ItemDetails")
    private List<ItemDetail> itemDetails;

    @SerializedName("IT_Initiative_Items")
    private List<ITInitiativeItem> iTInitiativeItems;

    /**
     * This list is separate from the Component_List list even though both hold ComponentDetails.
     */
    @SerializedName("ComponentDetails")
    private List<ComponentDetails> componentDetailsList;

    @SerializedName("ClassDetails")
    private List<ClassDetails> classDetailsList;

    /**
     * The field is typed as List so both setComplexSchoolDetailsList overloads can assign to it.
     * An ArrayList passed in comes back from the getter under the wider List type.
     */
    @SerializedName("ComplexSchoolDetails")
    private List<ComplexSchoolDetails> complexSchoolDetailsList;

    /**
     * IS_SUBMITTED arrives as text, and any JSON number or boolean is read into a String.
     */
    @SerializedName("IS_SUBMITTED")
    private String isSubmitted;

    /**
     * IS_KITS_RETURNED is stored the same way, as text that may be null.
     */
    @SerializedName("IS_KITS_RETURNED")
    private String isKitsReturned;
}
