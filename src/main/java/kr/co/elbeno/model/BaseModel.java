/*
 * Marker interface making every implementing model type Serializable, with no methods of its own.
 */
package kr.co.elbeno.model;

import java.io.Serializable;

public interface BaseModel extends Serializable {
}
