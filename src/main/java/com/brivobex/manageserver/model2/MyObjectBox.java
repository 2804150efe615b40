package com.brivobex.manageserver.model2;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(UserInfoModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 8938994212606379872L);
        // No indexes or relations exist, so both stay zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // ---------- UserInfoModel ----------
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfoModel");
        // lastPropertyId repeats xm's id 9 and its long value; a new property would take id 10 and
        // move this.
        entityBuilder.id(1, 8938994212606379872L).lastPropertyId(9, 7238970721858059233L);
        entityBuilder.flags(1);

        // 属性列表
        entityBuilder.property("id", 6).id(1, 5507162909234357358L).flags(5);
        entityBuilder.property("dept", 9).id(2, 736648743530756783L);
        entityBuilder.property("isLeader", 5).id(3, 7535400662126719596L).flags(4);
        entityBuilder.property("mobile", 9).id(4, 6394046438648168711L);
        entityBuilder.property("password", 9).id(5, 2628380784250703090L);
        entityBuilder.property("userId", 5).id(6, 6616255736100093276L).flags(4);
        entityBuilder.property("username", 9).id(7, 9111078249339806960L);
        entityBuilder.property("header", 9).id(8, 8430744874247940404L);
        entityBuilder.property("xm", 9).id(9, 7238970721858059233L);

        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
