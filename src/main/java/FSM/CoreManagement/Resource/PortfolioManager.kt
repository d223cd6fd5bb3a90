package FSM.CoreManagement.Resource

// Caps the integer part of a number at 999
internal fun checkNumberStr(numberStr : String) : String {
    // Blank input is returned as is. "1500" becomes "999". Non-numeric input makes toInt throw.
    return if(numberStr.trim() != "" && numberStr.toInt() > 999){
        999.toString()
    } else {
        numberStr
    }
}

/**
 * Returns true once a part is numerically larger than the matching part of "1.0.28". "1.0.30"
 * gives true, "1.0.28" false.
 */
fun String.compareWithCurrentVersion() : Boolean {
    val this_version_ist = this.split(".")
    val current_version = "1.0.28".split(".")
    current_version.indices.forEach {
        if (this_version_ist[it].toInt() > current_version[it].toInt()) {
            return true
        } else if (it == current_version.lastIndex) {
            return false
        }
    }

    return false
}
