/*
 * Holds one allotment as nullable strings. fromJson copies each field from the JSON key of the
 * same name, and being Serializable lets HostelAllotmentActivity hand the object to the details
 * screen as an Intent extra.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails

import java.io.Serializable
import org.json.JSONObject

/** One hostel allotment of the student; dates are yyyy-MM-dd. */
class HostelDetailsDto : Serializable {
    var hostelCode: String? = null
    var hostelName: String? = null
    var buildingCode: String? = null
    var buildingName: String? = null
    var floorNo: String? = null
    var roomNo: String? = null
    var roomType: String? = null
    var allotmentDate: String? = null
    var allottedBy: String? = null
    var status: String? = null
    var bedNo: String? = null
    var checkInDate: String? = null
    var checkOutDate: String? = null
    var checkInRemark: String? = null
    var documentId: String? = null
    var encryptedDocId: String? = null

    companion object {
        /** The allotment row as the stand-in sends it (same field names). */
        fun fromJson(o: JSONObject) = HostelDetailsDto().apply {
            // A missing key or a JSON null gives null; anything else goes through optString, so a
            // number turns into text, e.g. floorNo 3 becomes "3".
            fun s(key: String) = if (o.isNull(key)) null else o.optString(key)
            hostelCode = s("hostelCode"); hostelName = s("hostelName"); buildingCode = s("buildingCode")
            buildingName = s("buildingName"); floorNo = s("floorNo"); roomNo = s("roomNo"); roomType = s("roomType")
            allotmentDate = s("allotmentDate"); allottedBy = s("allottedBy"); status = s("status"); bedNo = s("bedNo")
            checkInDate = s("checkInDate"); checkOutDate = s("checkOutDate"); checkInRemark = s("checkInRemark")
            documentId = s("documentId"); encryptedDocId = s("encryptedDocId")
        }
    }
}
