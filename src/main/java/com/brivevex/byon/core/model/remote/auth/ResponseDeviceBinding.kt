/*
 * Holds a device-binding result (device list, device counts, PIN bypass, primary and active flags,
 * binding limit and cooling period) and moves it through an Android Parcel by hand. writeToParcel
 * writes the fields in constructor order, and Creator.createFromParcel reads them back in that
 * same order, so the two methods must change together. ResponseListBindingDevice reuses both
 * methods for its own parcel layout.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field except coolingPeriodRemainingSeconds is nullable. The defaults apply only when a
 * caller omits an argument; unparcelling passes null explicitly, so a null that was written comes
 * back as null, not as the default.
 */
data class ResponseDeviceBinding (
    val listDevice: List<ListDevice>? = emptyList(),
    val maxDevices: Int? = 0,
    val currentDevices: Int? = 0,
    val bypassPinTransaction: Boolean? = true,
    val isPrimary: Boolean? = false,
    val isActive: Boolean? = false,
    val isExceedLimitBinding: Boolean? = false,
    val isCoolingPeriod: Boolean? = false,
    val coolingPeriodRemainingSeconds: Int = 0
) : Parcelable
{
    // Each nullable value is written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (listDevice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the elements so the reader knows how many to read.
                // For example, two devices write 1, then 2, then each device's own fields.
                writeInt(listDevice.size)
                for (device in listDevice) {
                    // Each element writes its fields inline. ListDevice.CREATOR must read exactly
                    // the same sequence, or every later field in this object shifts.
                    device.writeToParcel(this, flags)
                }
            }
            if (maxDevices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxDevices)
            }
            if (currentDevices == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentDevices)
            }
            if (bypassPinTransaction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present Boolean takes two ints: true writes 1 then 1, and false writes 1 then
                // 0.
                writeInt(if (bypassPinTransaction) 1 else 0)
            }
            if (isPrimary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPrimary) 1 else 0)
            }
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isActive) 1 else 0)
            }
            if (isExceedLimitBinding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isExceedLimitBinding) 1 else 0)
            }
            if (isCoolingPeriod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isCoolingPeriod) 1 else 0)
            }
            // This field is non-nullable, so it is written as a bare int with no presence flag.
            writeInt(coolingPeriodRemainingSeconds)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseDeviceBinding> {
        override fun createFromParcel(parcel: Parcel): ResponseDeviceBinding {
            val listDevice = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ListDevice>(size)
                for (i in 0 until size) {
                    list.add(ListDevice.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments evaluate left to right, so the reads follow the write order. Each nullable
            // slot reads one int when the value is absent and two when it is present; for example,
            // the ints 1, 5 give 5.
            return ResponseDeviceBinding(
                listDevice,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ResponseDeviceBinding?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDeviceBinding> = Creator()
    }
}
