/*
 * Client-side proxy over a raw IBinder for an account-accessor interface. a() writes the interface
 * token and sends transaction 2. It then rethrows any exception the remote side reported and reads
 * an Account from the reply through P3.a_2.a with Account.CREATOR.
 */
package F3;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class z_2 implements d_2, IInterface {
    public final IBinder b;

    public z_2(IBinder binder) {

        this.b = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.b;
    }

    public final Account a() throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token must match the descriptor expected by the remote stub for this interface.
        data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
        Parcel reply = Parcel.obtain();
        // data is recycled on every path. reply is recycled before a RuntimeException is rethrown,
        // and after the Account has been read on success.
        try {
            this.b.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Account account = (Account) P3.a_2.a(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
