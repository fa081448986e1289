/*
 * Sends APDUs to the SmartMX secure element through an NfcAdapter wrapped by SmartMxAdapter. The
 * constructor selects that element, turns off its default state and opens a connection handle.
 * exchange reconnects whenever the UID lookup returns null before sending. destroy closes the
 * handle and turns the default state back on.
 */
package com.solrilio.android.nfc.io;

import android.nfc.NfcAdapter;
import android.os.RemoteException;

import com.zallerix.rfcepayment.util.io.RFCIOResult;
import com.zallerix.rfcepayment.util.io.smx.AbstractSMXIO;

public class SmartMxIO extends AbstractSMXIO {

    private SmartMxAdapter nfcAdapter = null;
    /**
     * -1 means no open connection. closeConnection sets it and setMode checks for it.
     */
    int connectionHandle = -1;

    public SmartMxIO(NfcAdapter adapter) {
        if (adapter == null)
            throw new RuntimeException("Invalid NFCAdapter" + " " + adapter);
        this.nfcAdapter = SmartMxAdapter.of(adapter);
        this.openConnection();
    }

    @Override
    public boolean isCardConnected() {
        // check the handle is valid and available
        // if the card is disconnected, the UID will be null
        boolean available = false;
        try {
            // A RemoteException also counts as not connected.
            byte[] uid = nfcAdapter.getSecureElementUid(connectionHandle);
            if (uid != null)
                available = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return available;
    }

    private void closeConnection() {
        try {
            nfcAdapter.closeSecureElementConnection(connectionHandle);
            nfcAdapter.setDefaultSecureElementState(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset even if closing threw, so setMode will open a fresh handle.
        connectionHandle = -1;
    }

    public byte[] getCardUid() throws RemoteException {
        return nfcAdapter.getSecureElementUid(connectionHandle);
    }

    private void openConnection() {
        // use the SmartMX secure element
        nfcAdapter.selectDefaultSecureElement("android.nfc.smart_mx.ID");
        // disable card emulation
        nfcAdapter.setDefaultSecureElementState(false);
        // alloc a connectionHandle
        connectionHandle = nfcAdapter.openSecureElementConnection();
    }

    @Override
    public void destroy() {
        // release connection to default secure element
        closeConnection();
    }

    @Override
    public byte getPreviousMode() {
        // Always 0; no mode is tracked.
        return 0;
    }

    @Override
    public RFCIOResult exchange(byte[] command, int startIndex, int length) {
        RFCIOResult ioResult = new RFCIOResult();
        // 3101 stays when exchangeAPDU throws; 3100 is set only after it returns.
        ioResult.setResultCode(3101);
        byte[] rsp = null;
        if (command != null && command.length != 0) {
            if (length != command.length) {
            }
            byte[] newCmd = new byte[length];
            // Copies command[startIndex .. startIndex+length), so those indices must lie inside
            // command.
            System.arraycopy(command, startIndex, newCmd, 0, length);
            try {
                if (!isCardConnected()) {
                    // close handle and connect again
                    closeConnection();
                    openConnection();
                }
                rsp = nfcAdapter.exchangeAPDU(connectionHandle, newCmd);
                ioResult.setResultCode(3100);
                ioResult.setResult(rsp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty command gives a null result instead of an error code.
            ioResult = null;
        }
        return ioResult;
    }

    @Override
    public void setMode(byte mode) {
        // The mode argument is ignored; only a closed handle is reopened.
        if (connectionHandle == -1)
            openConnection();
    }

}
