/*
 * Builds the ObjectBox store configuration for the single UserInfoModel entity. getModel encodes
 * the schema (entity id 1 and nine typed, flagged properties) into a byte array with ModelBuilder.
 * builder wraps that array in a BoxStoreBuilder and registers UserInfoModel_.__INSTANCE, so the
 * store can map the schema to the Java class.
 */
package com.brivobex.manageserver.model2;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The registered entity info must agree with the model bytes: UserInfoModel_ uses entity
        // id 1 and property ids 1 to 9, as declared below.
        builder.entity(UserInfoModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last-entity pair repeats the UserInfoModel id pair set below. The index and relation
        // counters are zero because this model declares neither.
        modelBuilder.lastEntityId(1, 8938994212606379872L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // ---------- UserInfoModel ----------
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfoModel");
        // lastPropertyId repeats the pair given to xm, which has the highest property id, 9.
        entityBuilder.id(1, 8938994212606379872L).lastPropertyId(9, 7238970721858059233L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // 属性列表
        entityBuilder.property("id", PropertyType.Long).id(1, 5507162909234357358L).flags(PropertyFlags.ID | PropertyFlags.NOT_NULL);
        entityBuilder.property("dept", PropertyType.String).id(2, 736648743530756783L);
        // Only id and the two Int properties get NOT_NULL. The String properties may be absent,
        // and the cursor leaves out any that are null.
        entityBuilder.property("isLeader", PropertyType.Int).id(3, 7535400662126719596L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("mobile", PropertyType.String).id(4, 6394046438648168711L);
        entityBuilder.property("password", PropertyType.String).id(5, 2628380784250703090L);
        entityBuilder.property("userId", PropertyType.Int).id(6, 6616255736100093276L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("username", PropertyType.String).id(7, 9111078249339806960L);
        entityBuilder.property("header", PropertyType.String).id(8, 8430744874247940404L);
        entityBuilder.property("xm", PropertyType.String).id(9, 7238970721858059233L);

        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
