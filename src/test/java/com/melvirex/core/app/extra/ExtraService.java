package com.melvirex.core.app.extra;

import com.melvirex.core.annotation.Service;

/**
 * Outside every runner's package: a bean only because RecordingPlugin adds this package.
 */
@Service
public class ExtraService {
}
