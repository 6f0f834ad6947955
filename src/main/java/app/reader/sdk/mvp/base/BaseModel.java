/*
 * Marker type for the models that presenters create; it declares no methods.
 */
package app.reader.sdk.mvp.base;

public interface BaseModel {
}
