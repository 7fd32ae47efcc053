/*
 * Carries one call, handleWebCommand with a command name and a parameter string, through a Binder
 * between processes. A service returns a Stub subclass, and a client passes the IBinder it
 * receives to Stub.asInterface. The Proxy writes the token and both strings into a Parcel, and
 * onTransact reads them back in that same order.
 */
package com.fenlaza.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the AIDL interface IWebviewToMain compiles to: the web page's commands handed to the main
 * process (there is no AIDL compiler in this build).
 */
public interface IWebviewToMain extends IInterface {
  void handleWebCommand(String commandName, String jsonParams) throws RemoteException;

  abstract class Stub extends Binder implements IWebviewToMain {
    private static final String DESCRIPTOR = "com.fenlaza.webview.IWebviewToMain";
    static final int TRANSACTION_handleWebCommand = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Within one process, queryLocalInterface returns the Stub itself and calls skip parceling.
     * Otherwise a Proxy wraps the remote binder.
     */
    public static IWebviewToMain asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IWebviewToMain) {
        return (IWebviewToMain) local;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == TRANSACTION_handleWebCommand) {
        // Throws SecurityException unless the caller wrote this same descriptor token.
        data.enforceInterface(DESCRIPTOR);
        handleWebCommand(data.readString(), data.readString());
        // Lets the Proxy's readException find that the call succeeded.
        reply.writeNoException();
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IWebviewToMain {
      private final IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public void handleWebCommand(String commandName, String jsonParams) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(commandName);
          data.writeString(jsonParams);
          // Flags 0 makes the call block until the remote handler returns.
          mRemote.transact(TRANSACTION_handleWebCommand, data, reply, 0);
          reply.readException();
        } finally {
          // Both parcels return to the pool even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
