package com.lordalor.app.data
