package com.hw.watch.model;

import com.hw.watch.entity.ResponseEntity;

/**
 * 服务器通用返回，与 ResponseEntity 同一结构
 */
public class ResponseModel extends ResponseEntity {
}
