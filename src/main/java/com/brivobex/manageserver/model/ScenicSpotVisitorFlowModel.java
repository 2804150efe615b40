package com.brivobex.manageserver.model;

/**
 * A spot's (or, for an empty id, all spots') visitors: the same fields as VisitorFlowModel.
 */
public class ScenicSpotVisitorFlowModel extends VisitorFlowModel {
}
