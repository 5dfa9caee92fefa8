// Stand-in for CameraX androidx.camera.lifecycle.ProcessCameraProvider: binds use cases to the stand-in camera device, which runs while the owner is started.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Map<LifecycleOwner, StandInCamera> cameras = new HashMap<>();
    private final Map<LifecycleOwner, LifecycleEventObserver> observers = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /**
     * Ignores the context and hands back an already completed future holding one shared instance,
     * unlike CameraX, whose future may complete only after camera initialisation.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Decides only by the selector's lens facing, so unset, back or front gives true whatever
     * cameras the device has, unlike CameraX, which checks the available cameras and can throw
     * CameraInfoUnavailableException.
     */
    public boolean hasCamera(CameraSelector cameraSelector) {
        Integer lens = cameraSelector.getLensFacing();
        return lens == null || lens == CameraSelector.LENS_FACING_BACK || lens == CameraSelector.LENS_FACING_FRONT;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCaseGroup useCaseGroup) {
        return bind(owner, cameraSelector, useCaseGroup.getUseCases());
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        return bind(owner, cameraSelector, Arrays.asList(useCases));
    }

    private synchronized Camera bind(final LifecycleOwner owner, CameraSelector cameraSelector, List<UseCase> useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        if (!hasCamera(cameraSelector)) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        int lens = cameraSelector.getLensFacing() == null ? CameraSelector.LENS_FACING_BACK : cameraSelector.getLensFacing();
        for (UseCase u : useCases) {
            for (Map.Entry<LifecycleOwner, StandInCamera> e : cameras.entrySet()) {
                if (e.getKey() != owner && e.getValue().getUseCases().contains(u)) {
                    throw new IllegalStateException("Use case " + u + " already bound to a different lifecycle.");
                }
            }
        }
        StandInCamera camera = cameras.get(owner);
        if (camera != null && camera.getLensFacing() != lens) {
            if (!camera.getUseCases().isEmpty()) {
                throw new IllegalArgumentException("Use cases are already bound to another camera of this lifecycle.");
            }
            release(owner);
            camera = null;
        }
        if (camera == null) {
            camera = new StandInCamera(lens);
            cameras.put(owner, camera);
            final StandInCamera c = camera;
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_START) c.setActive(true);
                else if (event == Lifecycle.Event.ON_STOP) c.setActive(false);
                else if (event == Lifecycle.Event.ON_DESTROY) release(source);
            };
            observers.put(owner, observer);
            owner.getLifecycle().addObserver(observer);
        }
        for (UseCase u : useCases) {
            camera.attach(u);
        }
        return camera;
    }

    private synchronized void release(LifecycleOwner owner) {
        StandInCamera camera = cameras.remove(owner);
        LifecycleEventObserver observer = observers.remove(owner);
        if (observer != null) owner.getLifecycle().removeObserver(observer);
        if (camera != null) {
            camera.setActive(false);
            for (UseCase u : camera.getUseCases()) camera.detach(u);
        }
    }

    public synchronized boolean isBound(UseCase useCase) {
        for (StandInCamera c : cameras.values()) {
            if (c.getUseCases().contains(useCase)) return true;
        }
        return false;
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase u : useCases) {
            for (StandInCamera c : cameras.values()) c.detach(u);
        }
    }

    public synchronized void unbindAll() {
        for (StandInCamera c : new ArrayList<>(cameras.values())) {
            for (UseCase u : c.getUseCases()) c.detach(u);
        }
    }
}
