/*
 * Binder-side base for TsmService. asInterface gives clients a TsmService from a binder, local or
 * proxied, and onTransact on the service side decodes each numbered transaction into the matching
 * method call and writes the outcome into the reply. Every call-carrying case keeps one order:
 * check the descriptor, read the arguments in the order the caller wrote them, call the method,
 * write the no-exception header, then write any result. Transaction codes and argument order form
 * the contract with the calling side, so renumbering or reordering breaks calls between processes.
 */
package com.solrilio.android.tsm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TsmServiceStub extends Binder implements TsmService {

    /**
     * Returns null for a null binder. If queryLocalInterface finds a TsmService under the service
     * descriptor, it returns that object; otherwise it returns a RemoteServiceProxy.
     * ServiceBindConnection relies on this to tell a failed bind from a usable service.
     */
    public static TsmService asInterface(IBinder binder) {
        TsmService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface ii = binder.queryLocalInterface("com.solrilio.android.tsm.service.ITSMService");
            if (ii != null && ii instanceof TsmService) {
                service = (TsmService) ii;
            } else {
                service = new RemoteServiceProxy(binder);
            }
        }
        return service;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (code) {
            // Answers the descriptor query with the descriptor string only; no descriptor check or
            // exception header is involved.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.solrilio.android.tsm.service.ITSMService");
                break;
            }
            case 1: {
                // enforceInterface throws if the caller wrote a different descriptor first, so no
                // argument is read for a mismatched interface.
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                boolean _result = this.isAppletInstalled(data.readString());
                reply.writeNoException();
                // Booleans travel as ints: true is written as 1 and false as 0, so an installed
                // applet yields the reply header followed by 1.
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case 2: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // The applet id, data and key are read in that order; createByteArray returns null
                // for a null array the caller wrote.
                boolean _result = this.isAppletPersonalized(data.readString(), data.createByteArray(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case 3: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                boolean _result = this.hasApplet(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case 4: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // Void methods reply with the header alone; the two strings are the applet id,
                // then the package name.
                this.updateApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 5: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                boolean _result = this.isAppletActive(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                break;
            }
            case 6: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                this.deleteApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 7: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // TsmServiceImpl.installService calls installApplet with the applet file path as
                // the first string and its own package name as the second.
                this.installApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 8: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // Three strings in order: applet id, specific data, package name.
                this.personalizeApplet(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 9: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                this.activateApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 10: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // The callback arrives as a binder and is wrapped by TsmCallbackStub.asInterface,
                // which gives a proxy when the callback lives in another process and null for a
                // null binder.
                this.registerCallback(TsmCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 11: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // A remote callback gets a new TsmCallbackProxy here each time, so this wrapper is
                // not the same object as the one passed at registration.
                this.unregisterCallback(TsmCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 12: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                // The error argument is not read from data: a fresh object with empty code and
                // message is passed in, and whatever the method sets is written back.
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.updateAppletChecked(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                // Reply layout for the checked calls: header, result int, then a 1 ahead of the
                // error's code and message strings; the caller must read in this order.
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 13: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                String _arg2 = data.readString();
                RHGTSMServiceError _arg3 = new RHGTSMServiceError();
                boolean _result = this.personalizeAppletChecked(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg3.writeToParcel(reply, 1);
                break;
            }
            case 14: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.lockApplet(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 15: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.unlockApplet(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 16: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.deactivateApplet(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 17: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                RHGTSMServiceError _arg0 = new RHGTSMServiceError();
                // Here the result is a string, so the reply holds the header, the message string,
                // a 1, then the error's two strings.
                String _result = this.getErrorMessage(_arg0);
                reply.writeNoException();
                reply.writeString(_result);
                reply.writeInt(1);
                _arg0.writeToParcel(reply, 1);
                break;
            }
            case 18: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.verifyApplet(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 19: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                // Reset is void like update and delete: two strings in, header only out.
                this.resetApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            case 20: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                RHGTSMServiceError _arg2 = new RHGTSMServiceError();
                boolean _result = this.terminateApplet(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                reply.writeInt(1);
                _arg2.writeToParcel(reply, 1);
                break;
            }
            case 21: {
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMService");
                this.removeApplet(data.readString(), data.readString());
                reply.writeNoException();
                break;
            }
            default:
                // Codes not listed go to Binder's own handling, which returns false for codes it
                // does not know.
                result = super.onTransact(code, data, reply, flags);
                break;
        }
        return result;
    }
}
