/*
 * Empty interface with no methods, serving only as a shared marker type.
 */
package glitch.video.photo.maker.view.core;

public interface ViewEvent {
}
