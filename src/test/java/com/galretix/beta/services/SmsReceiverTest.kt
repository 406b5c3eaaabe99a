package com.galretix.beta.services

import android.content.Intent
import android.provider.Telephony
import com.galretix.beta.TwidApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The receiver the application registers for incoming SMS hands each message, its parts joined, to its listener. */
@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {

    @Test
    fun anIncomingSmsReachesTheListenerWithItsSender() {
        val received = ArrayList<Pair<String?, String?>>()
        TwidApplication.getSmsReceiver()!!.setListener(object : SmsReceiver.SmsListener {
            override fun onSmsReceived(msg: String?, fromNo: String?) {
                received.add(msg to fromNo)
            }
        })
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived(
            deliverPdu("5676791", "Your code for Green Basket is 4821"), deliverPdu("5676791", " valid 10 min")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Your code for Green Basket is 4821 valid 10 min" to "5676791"), received)
    }
}

/** The broadcast the telephony stack sends for an incoming SMS of these parts. */
internal fun smsReceived(vararg pdus: ByteArray): Intent {
    val intent = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
    intent.putExtra("pdus", arrayOf<Any>(*pdus))
    intent.putExtra("format", "3gpp")
    return intent
}

/** A 3GPP SMS-DELIVER PDU from a numeric or alphanumeric sender, in the GSM 7-bit alphabet (plain letters, digits, space, hyphen). */
internal fun deliverPdu(sender: String, text: String): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    out.write(0x00) // no service centre address
    out.write(0x04) // SMS-DELIVER, no more messages
    if (sender.all { it.isDigit() }) {
        out.write(sender.length)
        out.write(0x81) // unknown numbering plan
        val digits = if (sender.length % 2 == 1) sender + "F" else sender
        for (i in digits.indices step 2) out.write(Integer.parseInt("" + digits[i + 1] + digits[i], 16))
    } else {
        out.write((sender.length * 7 + 3) / 4) // length in semi-octets
        out.write(0xD0) // alphanumeric sender
        out.write(septets(sender))
    }
    out.write(0x00) // protocol id
    out.write(0x00) // GSM 7-bit
    listOf(0x52, 0x10, 0x21, 0x31, 0x04, 0x05, 0x00).forEach { out.write(it) } // time stamp
    out.write(text.length)
    out.write(septets(text))
    return out.toByteArray()
}

/** Text packed seven bits a character (these characters have their ASCII codes in the GSM alphabet). */
private fun septets(text: String): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    var bits = 0
    var count = 0
    for (c in text) {
        bits = bits or (c.code shl count)
        count += 7
        while (count >= 8) {
            out.write(bits and 0xFF)
            bits = bits ushr 8
            count -= 8
        }
    }
    if (count > 0) out.write(bits and 0xFF)
    return out.toByteArray()
}
