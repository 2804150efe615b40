/*
 * Describes UserInfoModel to ObjectBox at run time: its database and entity names, entity id 1,
 * the nine Property objects used in queries, which of them is the id, how to create a cursor and
 * how to read an object's id. MyObjectBox registers __INSTANCE, and UserInfoModelCursor reads its
 * property ids and id getter. The numbers here must therefore match the model built in
 * MyObjectBox.
 */
package com.brivobex.manageserver.model2;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserInfoModel".
 */
public final class UserInfoModel_ implements EntityInfo<UserInfoModel> {

    public static final String __DB_NAME = "UserInfoModel";
    /**
     * Must match entity id 1 in MyObjectBox.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "UserInfoModel";
    public static final Class<UserInfoModel> __ENTITY_CLASS = UserInfoModel.class;
    public static final CursorFactory<UserInfoModel> __CURSOR_FACTORY = new UserInfoModelCursor.Factory();
    @Internal
    static final UserInfoModelIdGetter __ID_GETTER = new UserInfoModelIdGetter();

    /**
     * __INSTANCE must be created before the Property fields because each Property is constructed
     * with it. Static initializers run top to bottom, so moving it below them would pass null.
     */
    public static final UserInfoModel_ __INSTANCE = new UserInfoModel_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the model property id, the Java type and
     * the name. The extra arguments flag this as the id property with database name id.
     */
    public static final Property<UserInfoModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<UserInfoModel> dept = new Property<>(__INSTANCE, 1, 2, String.class, "dept");
    public static final Property<UserInfoModel> isLeader = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "isLeader");
    public static final Property<UserInfoModel> mobile = new Property<>(__INSTANCE, 3, 4, String.class, "mobile");
    public static final Property<UserInfoModel> password = new Property<>(__INSTANCE, 4, 5, String.class, "password");
    public static final Property<UserInfoModel> userId = new Property<>(__INSTANCE, 5, 6, Integer.TYPE, "userId");
    public static final Property<UserInfoModel> username = new Property<>(__INSTANCE, 6, 7, String.class, "username");
    public static final Property<UserInfoModel> header = new Property<>(__INSTANCE, 7, 8, String.class, "header");
    public static final Property<UserInfoModel> xm = new Property<>(__INSTANCE, 8, 9, String.class, "xm");

    /**
     * The order must follow each Property's ordinal argument, 0 to 8, so that index and ordinal
     * agree.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            dept,
            isLeader,
            mobile,
            password,
            userId,
            username,
            header,
            xm
    };

    public static final Property<UserInfoModel> __ID_PROPERTY = id;

    @Override
    public Class<UserInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<UserInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<UserInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class UserInfoModelIdGetter implements IdGetter<UserInfoModel> {
        @Override
        public long getId(UserInfoModel object) {
            return object.id;
        }
    }
}
