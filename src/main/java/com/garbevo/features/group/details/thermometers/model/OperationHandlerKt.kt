package com.garbevo.features.group.details.thermometers.model
