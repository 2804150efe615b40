/*
 * Writes UserInfoModel objects into the store through the native cursor API. put reads each getter
 * and turns every null String into property id 0 so that value is skipped. It sends the values in
 * two collect calls: the first opens the put with four strings, and the second adds the other two
 * strings and both ints, completes the put and returns the id. The Factory lets UserInfoModel_
 * create this cursor for a transaction.
 */
package com.brivobex.manageserver.model2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserInfoModelCursor extends Cursor<UserInfoModel> {

    private static final UserInfoModel_.UserInfoModelIdGetter ID_GETTER = UserInfoModel_.__ID_GETTER;

    // 属性 ID
    private static final int __ID_dept     = UserInfoModel_.dept.id;
    private static final int __ID_isLeader = UserInfoModel_.isLeader.id;
    private static final int __ID_mobile   = UserInfoModel_.mobile.id;
    private static final int __ID_password = UserInfoModel_.password.id;
    private static final int __ID_userId   = UserInfoModel_.userId.id;
    private static final int __ID_username = UserInfoModel_.username.id;
    private static final int __ID_header   = UserInfoModel_.header.id;
    private static final int __ID_xm       = UserInfoModel_.xm.id;

    public UserInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserInfoModel entity) {
        String dept = entity.getDept();
        // A property id of 0 marks the slot as unused, so a null dept is left out of the record
        // rather than written.
        int idDept = dept != null ? __ID_dept : 0;

        String mobile = entity.getMobile();
        int idMobile = mobile != null ? __ID_mobile : 0;

        String password = entity.getPassword();
        int idPassword = password != null ? __ID_password : 0;

        String username = entity.getUsername();
        int idUsername = username != null ? __ID_username : 0;

        // Passing 0 as the id with PUT_FLAG_FIRST starts a multi-part put. The real entity id is
        // sent only in the final, completing call.
        collect400000(cursor, 0L, PUT_FLAG_FIRST,
                idDept, dept,
                idMobile, mobile,
                idPassword, password,
                idUsername, username);

        String header = entity.getHeader();
        int idHeader = header != null ? __ID_header : 0;

        String xm = entity.getXm();
        int idXm = xm != null ? __ID_xm : 0;

        // Unused string, long, int, float and double slots get id 0 so they are ignored. isLeader
        // and userId are always written because ints cannot be null. When entity.id is 0 the store
        // assigns a new id and returns it.
        long id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                idHeader, header,
                idXm, xm,
                0, null,
                0, null,
                __ID_isLeader, entity.getIsLeader(),
                __ID_userId, entity.getUserId(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);

        // Writing the returned id back means a later put of the same object updates this record
        // instead of inserting another.
        entity.id = id;
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<UserInfoModel> {
        @Override
        public Cursor<UserInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
