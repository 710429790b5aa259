/*
 * Holds order-related lookup data, with each field mapped from a JSON key through Gson's
 * @SerializedName: Integer-keyed maps of labels, a diagnosis list, indications, an attestation
 * object, a time zone string and time-code descriptions. getAllUOMMap builds a merged copy of the
 * dose and quantity unit maps. Every other getter hands back the stored reference, so callers
 * share the same collections and can alter them.
 */
package com.norsatix.peandroid.api.order.model;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class OrdersConfiguration implements IRetrofitDataObj {

    /**
     * Gson reads the JSON object's string keys as Integer keys for this and the other
     * Integer-keyed maps, so a non-numeric key makes parsing fail.
     */
    @SerializedName("administeredByMap")
    private Map<Integer, String> administeredByMap;

    @SerializedName("clientDiagnosisList")
    private List<ClientDiagnosis> clientDiagnosisList;

    /**
     * Merged with qtyUOMMap in getAllUOMMap, where quantity entries override dose entries that
     * share a key.
     */
    @SerializedName("doseUOMMap")
    private Map<Integer, String> doseUOMMap;

    @SerializedName("endDateTypeMap")
    private Map<Integer, String> endDateTypeMap;

    /**
     * Kept as the raw string from JSON; nothing here parses or checks it.
     */
    @SerializedName("facilityTimeZone")
    private String facilityTimeZone;

    @SerializedName("frequencyMap")
    private Map<Integer, String> frequencyMap;

    @SerializedName("indicationsForUseList")
    private List<String> indicationsForUseList;

    @SerializedName("medicationAttestation")
    private MedicationAttestation medicationAttestation;

    @SerializedName("medicationSourceMap")
    private Map<Integer, String> medicationSourceMap;

    @SerializedName("qtyUOMMap")
    private Map<Integer, String> qtyUOMMap;

    @SerializedName("routeOfAdminMap")
    private Map<Integer, String> routeOfAdminMap;

    @SerializedName("scheduleTemplateMap")
    private Map<Integer, String> scheduleTemplateMap;

    @SerializedName("scheduleTypeMap")
    private Map<Integer, String> scheduleTypeMap;

    /**
     * Unlike the other maps, its values are TimeCodeDescription objects rather than strings.
     */
    @SerializedName("timeCodeMap")
    private Map<Integer, TimeCodeDescription> timeCodeMap;

    public Map<Integer, String> getAdministeredByMap() {
        return administeredByMap;
    }

    /**
     * Builds a fresh HashMap on each call, copying doseUOMMap first and qtyUOMMap second, so for a
     * shared key the quantity label wins: dose {1:A} and qty {1:B, 2:C} give {1:B, 2:C}. Changes
     * to the result do not touch either field. Both maps must be non-null, because HashMap.putAll
     * throws NullPointerException for a null argument.
     */
    public Map<Integer, String> getAllUOMMap() {
        Map<Integer, String> map = new HashMap<>();
        map.putAll(doseUOMMap);
        map.putAll(qtyUOMMap);
        return map;
    }

    public List<ClientDiagnosis> getClientDiagnosisList() {
        return clientDiagnosisList;
    }

    public Map<Integer, String> getDoseUOMMap() {
        return doseUOMMap;
    }

    public Map<Integer, String> getEndDateTypeMap() {
        return endDateTypeMap;
    }

    public String getFacilityTimeZone() {
        return facilityTimeZone;
    }

    public Map<Integer, String> getFrequencyMap() {
        return frequencyMap;
    }

    public List<String> getIndicationsForUseList() {
        return indicationsForUseList;
    }

    public MedicationAttestation getMedicationAttestation() {
        return medicationAttestation;
    }

    public Map<Integer, String> getMedicationSourceMap() {
        return medicationSourceMap;
    }

    public Map<Integer, String> getQtyUOMMap() {
        return qtyUOMMap;
    }

    public Map<Integer, String> getRouteOfAdminMap() {
        return routeOfAdminMap;
    }

    public Map<Integer, String> getScheduleTemplateMap() {
        return scheduleTemplateMap;
    }

    public Map<Integer, String> getScheduleTypeMap() {
        return scheduleTypeMap;
    }

    public Map<Integer, TimeCodeDescription> getTimeCodeMap() {
        return timeCodeMap;
    }

    public void setAdministeredByMap(Map<Integer, String> administeredByMap) {
        this.administeredByMap = administeredByMap;
    }

    public void setClientDiagnosisList(List<ClientDiagnosis> clientDiagnosisList) {
        this.clientDiagnosisList = clientDiagnosisList;
    }

    /**
     * Setting this map or qtyUOMMap to null makes getAllUOMMap throw.
     */
    public void setDoseUOMMap(Map<Integer, String> doseUOMMap) {
        this.doseUOMMap = doseUOMMap;
    }

    public void setEndDateTypeMap(Map<Integer, String> endDateTypeMap) {
        this.endDateTypeMap = endDateTypeMap;
    }

    public void setFacilityTimeZone(String facilityTimeZone) {
        this.facilityTimeZone = facilityTimeZone;
    }

    public void setFrequencyMap(Map<Integer, String> frequencyMap) {
        this.frequencyMap = frequencyMap;
    }

    public void setIndicationsForUseList(List<String> indicationsForUseList) {
        this.indicationsForUseList = indicationsForUseList;
    }

    public void setMedicationAttestation(MedicationAttestation medicationAttestation) {
        this.medicationAttestation = medicationAttestation;
    }

    public void setMedicationSourceMap(Map<Integer, String> medicationSourceMap) {
        this.medicationSourceMap = medicationSourceMap;
    }

    public void setQtyUOMMap(Map<Integer, String> qtyUOMMap) {
        this.qtyUOMMap = qtyUOMMap;
    }

    public void setRouteOfAdminMap(Map<Integer, String> routeOfAdminMap) {
        this.routeOfAdminMap = routeOfAdminMap;
    }

    public void setScheduleTemplateMap(Map<Integer, String> scheduleTemplateMap) {
        this.scheduleTemplateMap = scheduleTemplateMap;
    }

    public void setScheduleTypeMap(Map<Integer, String> scheduleTypeMap) {
        this.scheduleTypeMap = scheduleTypeMap;
    }

    public void setTimeCodeMap(Map<Integer, TimeCodeDescription> timeCodeMap) {
        this.timeCodeMap = timeCodeMap;
    }
}
